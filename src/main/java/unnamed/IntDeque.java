/*
 * Growable ring buffer of primitive ints that are appended at the tail and removed from the head,
 * without boxing.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IntDeque {

    public int[] elements;

    /**
     * Always elements.length - 1. It works as a modulo only because the length starts at 16 and
     * doubles, so it stays a power of two.
     */
    public int mask;

    public int head;

    public int tail;

    public int size;

    public IntDeque() {
        head = 0;
        // Starting at -1 makes the first addLast land at (-1 + 1) & 15 = 0.
        tail = -1;
        size = 0;
        elements = new int[16];

        mask = elements.length - 1;
    }

    public final void addLast(int t) {
        // When full, the ring is unrolled into an array twice as long, copying head..end first and
        // then 0..head. With length 16 and head 5, 11 elements then 5 are copied, order is kept,
        // and head resets to 0.
        if (size == elements.length) {
            int newLength = elements.length * 2;
            if (newLength < 0) {
                throw new IllegalStateException();
            }
            int[] newArray = new int[newLength];
            int head = this.head;
            int[] elements = this.elements;
            int r = elements.length - head;
            System.arraycopy(elements, head, newArray, 0, r);
            System.arraycopy(this.elements, 0, newArray, r, head);
            this.head = 0;
            tail = size - 1;
            this.elements = newArray;
            mask = newArray.length - 1;
        }
        tail = (tail + 1) & mask;
        elements[tail] = t;
        size = size + 1;
    }

    public final int removeFirst() {
        if (size == 0) throw new NoSuchElementException();

        int x = elements[head];
        head = (head + 1) & mask;
        size = size - 1;
        return x;
    }

}
