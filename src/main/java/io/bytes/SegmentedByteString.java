/*
 * Presents a byte string backed by several byte arrays without joining them. A directory maps each
 * logical offset to a segment and a start position in that segment's array. The base ByteString
 * gets ByteString.EMPTY's array, so the content lives only in segments and directory. getByte,
 * rangeEquals, startsWith, equals, hashCode and write walk the segments directly, using
 * SegmentLookup.segmentIndex to find where to begin. utf8, toString, toByteArray and
 * toAsciiLowercase first flatten everything through copyToArray. write lends the arrays to a
 * Buffer as segments marked shared, which SegmentPool.recycle refuses to pool.
 */
package io.bytes;

import arrays.ArrayCopy;
import checks.ArrayChecks;
import lookup.SegmentLookup;

public final class SegmentedByteString extends ByteString {

    /**
     * A segmented byte string is a special implementation of a byte string that is composed of
     * multiple byte arrays.
     */
    public final transient byte[][] segments;

    /**
     * The first segments.length entries hold the cumulative end offset of each segment within this
     * byte string; the next segments.length entries hold where each segment starts in its byte array.
     */
    public final transient int[] directory;

    /**
     * directory must have 2 × segments.length entries, with the cumulative ends in non-decreasing
     * order, for every offset calculation below to hold.
     */
    public SegmentedByteString(byte[][] segments, int[] directory) {
        super(ByteString.EMPTY.data);
        this.segments = segments;
        this.directory = directory;
    }

    @Override
    public String base64() {
        throw null;
    }

    @Override
    public String utf8() {
        // Flattens into one new array and delegates, so each call copies the whole string.
        return new ByteString(copyToArray()).utf8();
    }

    @Override
    public byte[] toByteArray() {
        return copyToArray();
    }

    @Override
    public ByteString toAsciiLowercase() {
        return new ByteString(copyToArray()).toAsciiLowercase();
    }

    @Override
    public byte getByte(int pos) {
        // The check runs against the total size, the last cumulative end, before any segment is
        // looked up.
        ArrayChecks.checkOffsetAndCount(directory[segments.length - 1], pos, 1L);
        int segment = SegmentLookup.segmentIndex(this, pos);
        // Fetch indices into the segment directory, otherwise known as
        // where to start reading bytes.
        int segmentOffset = (segment == 0 ? 0 : directory[segment - 1]);
        // Example: segments of 3 and 5 bytes give ends {3, 8}; pos 4 falls in segment 1 with
        // segmentOffset 3, so the byte is 1 past that segment's start in its array.
        int segmentPos = directory[segments.length + segment];
        return segments[segment][pos - segmentOffset + segmentPos];
    }

    @Override
    public int size() {
        // The size is the cumulative end of the last segment.
        return directory[segments.length - 1];
    }

    @Override
    public int hashCode() {
        // A cached 0 is treated as not yet computed, so content whose hash really is 0 is rehashed
        // on every call.
        int result = hash;
        if (result != 0) {
            return result;
        }
        int result2 = 1;

        int s = 0;
        int segmentOffset = 0;

        for (int segmentCount = segments.length; s < segmentCount; ) {
            int pos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            byte[] segment = segments[s];
            // Turns the segment's logical length, its end minus the previous end, into an
            // exclusive index within its array starting at pos.
            int limit = (nextSegmentOffset - segmentOffset) + pos;
            int c = pos;
            while (c < limit) {
                // The 31 recurrence continues across segment boundaries, so the result depends
                // only on the byte sequence, not on how it is split.
                result2 = (result2 * 31) + segment[c];
                c++;
            }
            s++;
            segmentOffset = nextSegmentOffset;
        }
        hash = result2;
        return result2;
    }

    @Override
    public boolean rangeEquals(int offset, int otherOffset, int byteCount, byte[] other) {
        // The bounds are written as subtractions so offset + byteCount cannot overflow; an
        // out-of-range request returns false instead of throwing.
        if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        int end = offset + byteCount;
        int segment = SegmentLookup.segmentIndex(this, offset);
        while (offset < end) {
            int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            int segmentSize = directory[segment] - segmentOffset;
            int segmentPos = directory[segments.length + segment];
            // Each pass compares only up to the current segment's end. Example: ends {3, 8},
            // offset 2, byteCount 4 compares 1 byte of segment 0, then 3 bytes from the start of
            // segment 1.
            int byteCount2 = Math.min(end, segmentOffset + segmentSize) - offset;
            if (!ArrayChecks.rangeEquals(segmentPos + (offset - segmentOffset), otherOffset, byteCount2, segments[segment], other)) {
                return false;
            }
            otherOffset += byteCount2;
            offset += byteCount2;
            segment++;
        }
        return true;
    }

    // Compares the first offset bytes of this byte string with the first offset bytes of prefix.
    @Override
    public boolean startsWith(ByteString prefix, int offset) {
        // Fails when asked to compare more bytes than this string holds.
        if (size() - offset < 0) {
            return false;
        }
        int offset3 = 0;
        int end = offset;
        int segment = SegmentLookup.segmentIndex(this, 0);
        int prefixOffset = 0;
        while (offset3 < end) {
            int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            int segmentSize = directory[segment] - segmentOffset;
            int segmentPos = directory[segments.length + segment];
            int byteCount = Math.min(end, segmentOffset + segmentSize) - offset3;
            // The roles are swapped: prefix.rangeEquals checks prefix bytes from prefixOffset
            // against this segment's array, so any ByteString subclass can serve as the prefix.
            if (!prefix.rangeEquals(prefixOffset, (offset3 - segmentOffset) + segmentPos, byteCount, segments[segment])) {
                return false;
            }
            prefixOffset += byteCount;
            offset3 += byteCount;
            segment++;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            // Another ByteString is equal only when it has the same size and all its bytes match,
            // compared segment by segment without flattening.
            return (obj instanceof ByteString) && ((ByteString) obj).size() == size() && startsWith((ByteString) obj, size());
        }
        return true;
    }

    @Override
    public String toString() {
        return new ByteString(copyToArray()).toString();
    }

    @Override
    public void write(Buffer buffer, int byteCount) {
        int offset = 0;
        int end = offset + byteCount;
        int segment = SegmentLookup.segmentIndex(this, 0);
        while (offset < end) {
            int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            int segmentSize = directory[segment] - segmentOffset;
            int segmentPos = directory[segments.length + segment];
            int byteCount2 = Math.min(end, segmentOffset + segmentSize) - offset;
            int pos = (offset - segmentOffset) + segmentPos;
            // Each slice of a backing array is wrapped, not copied, and marked shared, so
            // SegmentPool.recycle returns early and never pools the array.
            Segment segment2 = new Segment(segments[segment], pos, pos + byteCount2, true);
            // An empty buffer gets the first segment as a one-element circular list linked to
            // itself; later segments are pushed after the tail, head.prev.
            if (buffer.head == null) {
                segment2.prev = segment2;
                segment2.next = segment2;
                buffer.head = segment2;
            } else {
                Segment tail = buffer.head.prev;
                tail.push(segment2);
            }
            offset += byteCount2;
            segment++;
        }
        // The buffer's size grows once, by the full byteCount, after all slices are linked.
        buffer.size += byteCount;
    }

    /**
     * Returns the bytes of this byte string copied into a single new array.
     */
    public final byte[] copyToArray() {
        byte[] data = new byte[size()];
        int offset = 0;
        int s = 0;
        int segmentOffset = 0;

        for (int segmentCount = segments.length; s < segmentCount; ) {
            int pos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            byte[] segment = segments[s];
            // A segment's length is the difference between consecutive cumulative ends; pos is
            // where it starts in its own array.
            int segmentSize = nextSegmentOffset - segmentOffset;

            ArrayCopy.copyInto(offset, pos, pos + segmentSize, segment, data);
            offset += segmentSize;

            s++;
            segmentOffset = nextSegmentOffset;
        }
        return data;
    }
}
