package app.solver;

import java.util.Arrays;

import app.solver.b_2;
import app.solver.c_2;
import app.solver.i_2;

/**
 * Stores the variables of a row with their values, as a linked list kept in arrays
 * and sorted by variable id.
 */
public class ArrayRow implements b_2.a_2 {
    // number of variables in the row
    int size = 0;
    // length the arrays grow to
    private int capacity = 8;
    // cleared when the same variable is removed
    private i_2 pivotCandidate = null;

    /**
     * These are parallel arrays indexed by slot, and a slot holding id -1 is free. Live entries
     * form a chain from head through nextIndices in ascending id order, ending at -1. Walks also
     * stop after size steps.
     */
    private int[] variableIds = new int[8];
    private int[] nextIndices = new int[8];
    private float[] values = new float[8];
    /**
     * head is -1 when the row is empty. Until isFull is set, tail is the highest slot handed out;
     * after that it names a slot to try first for reuse.
     */
    private int head = -1;
    private int tail = -1;
    private boolean isFull = false;

    /**
     * Coefficients and sums this close to zero are treated as zero by h.
     */
    private static float EPSILON = 0.001f;

    private final b_2 variable;
    protected final c_2 cache;

    ArrayRow(b_2 variable, c_2 cache) {
        this.variable = variable;
        this.cache = cache;
    }

    @Override
    public final void a(i_2 variable, float value) {
        // Zero is never stored: setting a coefficient to 0 removes the entry instead.
        if (value == 0f) {
            this.d(variable, true);
            return;
        }

        int currentIndex = head;

        // first item
        if(currentIndex == -1) {
            // An empty row always restarts at slot 0.
            head = 0;
            values[head] = value;
            variableIds[0] = variable.g;
            nextIndices[0] = -1;
            // Every insert increments q_3 and calls a; every removal decrements q_3, so the two
            // must stay paired.
            variable.q_3++;
            variable.a(this.variable);
            size++;

            if (!isFull) {
                tail++;
                if(tail >= variableIds.length) {
                    isFull = true; //  special case
                    tail = variableIds.length - 1;
                }
            }

            return;
        }

        int countPosition = 0;
        int prevIndex = -1;
        // Insert the variable in the correct position
        while(currentIndex != -1 && countPosition < size) {
            // An existing entry only has its value overwritten; the counts stay unchanged.
            if (variableIds[currentIndex] == variable.g) {
                values[currentIndex] = value;
                return;
            }
            if (variableIds[currentIndex] < variable.g) {
                prevIndex = currentIndex;
            }
            currentIndex = nextIndices[currentIndex];
            countPosition++;
        }

        // If it is not found we add it to the end
        int freeSlot = tail + 1;
        if (isFull) {
            if (variableIds[tail] == -1) {
                freeSlot = tail;
            } else {
                freeSlot = variableIds.length;
            }
        }

        // Look for a free slot before growing the arrays
        if (freeSlot >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    freeSlot = i;
                    break;
                }
            }
        }

        // The arrays double when no slot is free. Example: a full length-8 row grows to 16, the
        // new entry goes in slot 8, and tail moves from 7 to 8.
        if (freeSlot >= variableIds.length) {
            freeSlot = variableIds.length;
            capacity *= 2;
            isFull = false;
            tail = freeSlot - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        variableIds[freeSlot] = variable.g;
        values[freeSlot] = value;

        // If it is sorted then the position is prevIndex as initialized
        // if prev!=-1 hen it means we are in the middle of the chain. We have to link the next
        // of prev to new or if prev=-1 (no id less the given one in thte chain) we check the head
        // if head=-1 first case which means list is empty
        // if head!=-1 we add at the beginning
        if(prevIndex != -1) {
            nextIndices[freeSlot] = nextIndices[prevIndex];
            nextIndices[prevIndex] = freeSlot;
        } else {
            nextIndices[freeSlot] = head;
            head = freeSlot;
        }

        // Final wrap up
        variable.q_3++;
        variable.a(this.variable);
        size++;

        // Check tail
        if (!isFull) {
            tail++;
        }

        // Check if we need to set isFull
        if (size >= variableIds.length) {
            isFull = true;
        }

        if (tail >= variableIds.length) {
            isFull = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public int b() {
        return size;
    }

    @Override
    public i_2 c(int index) {
        int currentPos = head;
        int currentIndex = 0;
        while(currentPos != -1 && currentIndex < size) {
            if (currentIndex == index) {
                // index is the position in id order, not the slot number. Out-of-range positions
                // return null.
                return this.cache.d[variableIds[currentPos]];
            }
            currentPos = nextIndices[currentPos];
            currentIndex++;
        }
        return null;
    }

    /**
     * Calls e on every live variable, then empties the chain. The capacity is kept.
     */
    public final void clear() {
        // we release any variable that was still on the row
        int currentPos = head;
        int currentIndex = 0;

        while (currentPos != -1 && currentIndex < size) {
            i_2 variable = cache.d[variableIds[currentPos]];
            if(variable != null) {
                variable.e(this.variable);
            }
            currentPos = nextIndices[currentPos];
            currentIndex++;
        }

        head = -1;
        tail = -1;
        isFull = false;
        size = 0;
    }

    /**
     * Returns the removed coefficient, or 0 when v is not in the row.
     */
    @Override
    public final float d(i_2 v, boolean removeFromDefinition) {
        // The pivot candidate is cleared whenever v is removed, even if v is not in the row.
        if (pivotCandidate == v) {
            pivotCandidate = null;
        }

        if (head == -1) {
            return 0f;
        }
        int currentIndex = head;
        int countPosition = 0;
        int prevIndex = -1;

        while(currentIndex != -1 && countPosition < size) {
            if (variableIds[currentIndex] == v.g) {
                if (currentIndex == head) {
                    head = nextIndices[currentIndex];
                } else {
                    nextIndices[prevIndex] = nextIndices[currentIndex];
                }
                if (removeFromDefinition) {
                    v.e(this.variable);
                }
                v.q_3--;
                size--;
                // Marks the slot free so later inserts and the scan can reuse it.
                variableIds[currentIndex] = -1;

                // When full, this freed slot is remembered so the next insert takes it first.
                if (isFull) {
                    tail = currentIndex;
                }

                return values[currentIndex];
            }

            prevIndex = currentIndex;
            currentIndex = nextIndices[currentIndex];
            countPosition++;
        }

        return 0f;
    }

    public boolean e(i_2 v) {
        if (head == -1) {
            return false;
        }

        int currentIndex = head;
        int countPosition = 0;
        while(currentIndex != -1 && countPosition < size) {
            if (variableIds[currentIndex] == v.g) {
                return true;
            }
            currentIndex = nextIndices[currentIndex];
            countPosition++;
        }
        return false;
    }

    /**
     * Negates every coefficient in place.
     */
    public void f() {
        int currentIndex = head;
        int countPosition = 0;
        while(currentIndex != -1 && countPosition < size) {
            values[currentIndex] *= -1f;
            currentIndex = nextIndices[currentIndex];
            countPosition++;
        }
    }

    @Override
    public float g(int index) {
        int currentIndex = head;
        int countPosition = 0;
        while(currentIndex != -1 && countPosition < size) {
            if (countPosition == index) {
                return values[currentIndex];
            }
            currentIndex = nextIndices[currentIndex];
            countPosition++;
        }

        return 0f;
    }

    /**
     * Adds value to the coefficient instead of replacing it. Amounts within EPSILON are ignored,
     * and a sum that lands within EPSILON removes the entry. Example: 0.5 plus -0.4995 gives
     * 0.0005, which drops the entry.
     */
    public void h(i_2 variable, float value, boolean removeFromDefinition) {
        if (value > -EPSILON && value < EPSILON) {
            return;
        }

        int currentIndex = head;

        // first item
        if(currentIndex == -1) {
            head = 0;
            this.values[head] = value;
            this.variableIds[0] = variable.g;
            this.nextIndices[0] = -1;
            variable.q_3++;
            variable.a(this.variable);
            size++;

            if (!isFull) {
                tail++;
                if(tail >= variableIds.length) {
                    isFull = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }

        int countPosition = 0;
        int prevIndex = -1;
        // Insert the variable in the correct position
        while(currentIndex != -1 && countPosition < size) {
            if (variableIds[currentIndex] == variable.g) {
                float amount = values[currentIndex] + value;
                if (amount > -EPSILON && amount < EPSILON) {
                    amount = 0;
                }
                values[currentIndex] = amount;
                // Remove the variable from the row
                if (amount == 0) {
                    if (currentIndex == head) {
                        head = nextIndices[currentIndex];
                    } else {
                        nextIndices[prevIndex] = nextIndices[currentIndex];
                    }
                    if (removeFromDefinition) {
                        variable.e(this.variable);
                    }

                    // Reset tail if needed
                    if (isFull) {
                        // When full, the freed slot is remembered so the next insert reuses it.
                        tail = currentIndex;
                    }

                    // Decrease other counters
                    variable.q_3--;
                    size--;
                }
                return;
            }
            if (variableIds[currentIndex] < variable.g) {
                prevIndex = currentIndex;
            }
            currentIndex = nextIndices[currentIndex];
            countPosition++;
        }

        // If it is not found we add it to the end
        int freeSlot = tail + 1;
        if (isFull) {
            if (variableIds[tail] == -1) {
                freeSlot = tail;
            } else {
                freeSlot = variableIds.length;
            }
        }

        // Look for a free slot before growing the arrays
        if (freeSlot >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    freeSlot = i;
                    break;
                }
            }
        }

        if (freeSlot >= variableIds.length) {
            freeSlot = variableIds.length;
            capacity *= 2;
            isFull = false;
            tail = freeSlot - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        variableIds[freeSlot] = variable.g;
        values[freeSlot] = value;

        // If it is sorted then the position is prevIndex as initialized
        // if prev!=-1 hen it means we are in the middle of the chain. We have to link the next
        // of prev to new or if prev=-1 (no id less the given one in thte chain) we check the head
        // if head=-1 first case which means list is empty
        // if head!=-1 we add at the beginning
        if(prevIndex != -1) {
            nextIndices[freeSlot] = nextIndices[prevIndex];
            nextIndices[prevIndex] = freeSlot;
        } else {
            nextIndices[freeSlot] = head;
            head = freeSlot;
        }

        variable.q_3++;
        variable.a(this.variable);
        size++;

        // Check tail
        if (!isFull) {
            tail++;
        }

        if (tail >= variableIds.length) {
            isFull = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * The coefficient of variable, or 0 when it is not in the row.
     */
    public final float i(i_2 variable) {
        int currentIndex = head;
        int countPosition = 0;
        while(currentIndex != -1 && countPosition < size) {
            if(variableIds[currentIndex] == variable.g) {
                return values[currentIndex];
            }
            currentIndex = nextIndices[currentIndex];
            countPosition++;
        }
        return 0f;
    }

    /**
     * Replaces variable.a with the terms of variable.e, scaled by its coefficient here. Example:
     * 2·x with x's row 3·y − z adds 6·y and −2·z.
     */
    public float j(b_2 variable, boolean removeFromDefinition) {
        float value = i(variable.a);
        d(variable.a, removeFromDefinition);
        b_2.a_2 row = variable.e;
        for (int i = 0, m = row.b(); i < m; i++) {
            i_2 v = row.c(i);
            float amount = row.i(v);
            h(v, amount * value, removeFromDefinition);
        }
        return value;
    }

    @Override
    public void k(float value) {
        int currentIndex = head;
        int countPosition = 0;
        while(currentIndex != -1 && countPosition < size) {
            // value must be nonzero; dividing by 0 turns the entries into infinity or NaN.
            values[currentIndex] /= value;
            currentIndex = nextIndices[currentIndex];
            countPosition++;
        }
    }

    public String toString() {
        String result = "";

        int currentIndex = head;
        int countIndex = 0;

        while(currentIndex != -1 && countIndex < size) {
            result += " -> ";
            result += values[currentIndex] + " : ";
            result += "" + cache.d[variableIds[currentIndex]];
            currentIndex = nextIndices[currentIndex];
            countIndex++;
        }

        return result;
    }
}
