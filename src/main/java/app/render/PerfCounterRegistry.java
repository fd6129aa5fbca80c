/*
 * Collects float samples into one PerfCounter per key, but only while the registry is enabled. The
 * package-private setEnabled switches collection on or off. recordValue creates a counter the
 * first time it sees a key and passes each sample to that key's counter. A comparator orders
 * PoolEntry objects by their Float value, largest first.
 */
package app.render;

import androidx.collection.ArraySet;

import app.perf.PerfCounter;

import app.pool.PoolEntry;

import appcompat.Logger2;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PerfCounterRegistry {

    /**
     * Starts false, so recordValue drops every sample until setEnabled(true) is called.
     */
    private boolean enabled = false;

    private final Set listeners = new ArraySet();

    final private Map values = new HashMap();

    /**
     * Gives descending order: for values 2.0 and 5.0, compareEntries returns 1, so 5.0 comes
     * first; equal values give 0.
     */
    final private Comparator valueOrder = new Comparator() {
        public int compareEntries(PoolEntry poolEntry, PoolEntry poolEntry2) {
            float floatValue = ((Float) poolEntry.value).floatValue();
            float floatValue2 = ((Float) poolEntry2.value).floatValue();

            if (floatValue2 > floatValue) {
                return 1;
            }
            return floatValue > floatValue2 ? -1 : 0;
        }

        @Override
        public int compare(Object o, Object o2) {
            return compareEntries((PoolEntry) o, (PoolEntry) o2);
        }
    };

    public void recordValue(String key, float value) {
        if(!this.enabled) {
            return;
        }
        // Creates the counter lazily, so keys never recorded have no map entry.
        PerfCounter counter = (PerfCounter) this.values.get(key);
        if (counter == null) {
            counter = new PerfCounter();
            this.values.put(key, counter);
        }
        counter.record(value);
        if (key.equals("__container")) {
            Iterator iterator = this.listeners.iterator();
            if (!iterator.hasNext()) {
                return;
            }
            Logger2.log(iterator.next());
            throw null;
        }
    }
    
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
