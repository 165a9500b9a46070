package io.bytes;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Lock-free pool of reusable segments. Each thread maps by id to one bucket holding a stack of
 * segments; a bucket holding EMPTY_SEGMENT is locked by a take in progress.
 */
public final class SegmentPool {

    /** Empty segment, also used as a sentinel marking a locked bucket in the pool of segments. */
    public static final Segment EMPTY_SEGMENT = new Segment(new byte[0], 0, 0, false);

    /** The maximum number of bytes to pool per core. */
    private static final int MAX_SIZE_PER_CORE = 64 * 1024; // 64KB
    /**
     * Always a power of two, so id & (count - 1) picks a bucket. With 6 processors: 6 * 2 - 1 =
     * 11, whose highest one bit is 8 buckets.
     */
    public static final int HASH_BUCKET_COUNT;
    public static final AtomicReference<Segment>[] hashBuckets;

    /** Take a segment from this pool, or allocate a new one if it is empty. */
    public static final Segment take() {
        var thread = Thread.currentThread();
        var index = (int) (thread.getId() & (HASH_BUCKET_COUNT - 1));
        var hashBucket = hashBuckets[index];
        // Swapping in the sentinel locks the bucket, so this thread alone pops the head until it
        // writes a value back.
        var segment = hashBucket.getAndSet(EMPTY_SEGMENT);
        if (segment == EMPTY_SEGMENT) {
            // Our hash bucket is locked. Allocate a new segment.
            return new Segment();
        } else if (segment == null) {
            // The hash bucket is empty. Unlock it and allocate a new segment.
            hashBucket.set(null);
            return new Segment();
        } else {
            // We now own the first segment in this bucket. Set the next to be the new head of the bucket.
            hashBucket.set(segment.next);
            segment.next = null;
            // Pooled segments use limit as the bucket's byte total, so it is reset before use.
            segment.limit = 0;
            return segment;
        }
    }

    /** Recycle a segment to this pool. */
    public static final void recycle(Segment segment) {
        // Only segments unlinked from any list may be pooled.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException("Failed requirement.");
        if (segment.shared) return; // This segment cannot be recycled.

        var thread = Thread.currentThread();
        var index = (int) (thread.getId() & (HASH_BUCKET_COUNT - 1));
        var hashBucket = hashBuckets[index];
        var head = hashBucket.get();
        if (head == EMPTY_SEGMENT) {
            // The bucket is locked by a take. Give up and leave the segment for GC.
            return;
        }

        // The head's limit is the bucket's byte total. After eight recycles it is 65536, so a
        // ninth segment is dropped.
        var headLimit = (head != null) ? head.limit : 0;
        if (headLimit >= MAX_SIZE_PER_CORE) {
            // This bucket is full. Give up and leave the segment for GC.
            return;
        }

        segment.next = head;
        segment.pos = 0;
        // Each pooled segment adds 8192 bytes to the running total kept in the head's limit.
        segment.limit = headLimit + 8192;

        // If we lose the race with another recycle or a take then we may leave the segment for GC.
        var success = true;
        // Retries only while the bucket still holds head; once another recycle or a take has
        // changed it, this segment is not pooled.
        while (!hashBucket.compareAndSet(head, segment)) {
            if (hashBucket.get() != head) {
                success = false;
                break;
            }
        }
        if (!success) {
            // A dropped segment must not keep a link into the bucket's chain.
            segment.next = null;
        }
    }

    static {
        hashBuckets = new AtomicReference[HASH_BUCKET_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)];
        for (int i = 0; i < HASH_BUCKET_COUNT; i++) {
            hashBuckets[i] = new AtomicReference<Segment>();
        }
    }
}
