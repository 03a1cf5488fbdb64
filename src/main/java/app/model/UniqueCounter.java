package app.model;

import java.io.Serializable;
import java.util.UUID;

/**
 * Pairs a mutable count with a UUID identity. The int constructor draws a fresh random UUID, while
 * the copy constructor keeps the source's UUID, so a copy stays the same identity with its own
 * count.
 */
public class UniqueCounter implements Serializable {

    public final UUID uuid;
    public int count;

    public UniqueCounter(UniqueCounter other) {
        uuid = other.uuid;
        count = other.count;
    }

    public UniqueCounter(int count) {
        this.count = count;
        uuid = UUID.randomUUID();
    }
}
