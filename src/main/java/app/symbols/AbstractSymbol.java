package app.symbols;

import r6.f_2;
import r6.r_2;
import r6.v_2;
import r6.w_2;

import u6.a_2;
import u6.b_2;

/**
 * Wraps the nodes between two delimiter runs of one character into a single node.
 */
public abstract class AbstractSymbol implements a_2 {
    private final char symbol;

    //#region Constructors

    protected AbstractSymbol(char symbol) {
        this.symbol = symbol;
    }

    //#endregion

    //#region Implementation of the delimiter interface

    // Number of delimiters to use from both runs, 0 when the runs may not be matched.
    @Override
    public int a(b_2 opener, b_2 closer) {
        // Returns 0 only when opener.c() or closer.b() is true, closer.a() is not a multiple of 3,
        // and the two a() values sum to one. Example: a() values of 1 and 2 give 0 under that
        // condition.
        if (((!opener.c()) && (!closer.b()))
                || (closer.a() % 3 == 0)
                || ((opener.a() + closer.a()) % 3 != 0)) {
            // Uses two delimiters when both runs have at least two, otherwise one.
            return (opener.length() >= 2) && (closer.length() >= 2) ? 2 : 1;
        } else {
            return 0;
        }
    }

    @Override
    public void b(w_2 nodeList, w_2 closer, int intValue) {
        r_2 wrappedNodes;

        String srcText = String.valueOf(this.e());

        // One delimiter wraps in f_2 with the symbol once, two in v_2 with it doubled, e.g. "**".
        if (intValue == 1) {
            wrappedNodes = new f_2(srcText);
        } else {
            wrappedNodes = new v_2(srcText + srcText);
        }

        r_2 node = nodeList.e();
        if (node != null) {
            while (true) {
                // next is read before b(node), so the walk continues even if b changes the node's
                // links. It stops at closer, which is not handed to b, or at a null next.
                r_2 next = node.e();
                if (node != closer) {
                    wrappedNodes.b(node);
                    if (next != null) {
                        node = next;
                        continue;
                    }

                    break;
                }

                break;
            }
        }

        nodeList.h(wrappedNodes);
    }

    @Override
    public char c() {
        return symbol;
    }

    @Override
    public char e()
    {
        return symbol;
    }

    @Override
    public int d()
    {
        return 1;
    }

    //#endregion
}
