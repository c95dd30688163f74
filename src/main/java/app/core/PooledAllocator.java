/*
 * Hands out fixed-size byte buffers as Allocation objects and takes them back onto a stack of free
 * buffers for reuse. At construction it can carve one shared backing array into slices that start
 * out free. allocate pops from the free stack or creates a standalone buffer when the stack is
 * empty; release pushes buffers back and wakes threads waiting on the allocator's monitor. trim
 * drops free buffers beyond what targetSize needs, but it keeps slices of the shared backing
 * array. Every method that reads or changes the counts or the free array is synchronized on the
 * instance.
 */
package app.core;

import java.util.Arrays;

public final class PooledAllocator implements Allocator {
    public final boolean allowTrim;
    public final int bufferSize;
    public final byte[] backingArray;
    /**
     * Number of buffers handed out and not yet released; it can grow past the preallocated count,
     * because allocate creates new buffers on demand.
     */
    public int allocatedCount;
    /**
     * Top of the free stack: slots from 0 up to availableCount hold free buffers, and slots above
     * it are null or stale.
     */
    public int availableCount;
    public Allocation[] availableBuffers;
    /**
     * Bytes of buffers the caller wants kept; it starts at 0, and trim uses it to decide how many
     * free buffers survive.
     */
    public int targetSize;

    public PooledAllocator(boolean allowTrim, int bufferSize) {
        this(allowTrim, bufferSize, 0);
    }

    public PooledAllocator(boolean allowTrim, int bufferSize, int initialAllocationCount) {
        Assertions.checkArgument(bufferSize > 0);
        Assertions.checkArgument(initialAllocationCount >= 0);
        this.allowTrim = allowTrim;
        this.bufferSize = bufferSize;
        this.availableCount = initialAllocationCount;
        // Reserves 100 spare slots beyond the preallocated ones; with allocate's growth rule, the
        // array stays at least as long as the number of buffers in existence, so releasing all of
        // them fits.
        this.availableBuffers = new Allocation[initialAllocationCount + 100];
        if (initialAllocationCount > 0) {
            // A single contiguous array where slice i starts at i * bufferSize; for example, 3
            // buffers of 64 bytes sit at offsets 0, 64 and 128.
            this.backingArray = new byte[initialAllocationCount * bufferSize];
            for (int i = 0; i < initialAllocationCount; i++) {
                int allocationOffset = i * bufferSize;
                this.availableBuffers[i] = new Allocation(this.backingArray, allocationOffset);
            }
        } else {
            this.backingArray = null;
        }
    }

    public synchronized void setTargetBufferSize(int targetSize) {
        // Only a lower target triggers trim; a higher target is just stored.
        boolean targetSizeReduced = targetSize < this.targetSize;
        this.targetSize = targetSize;
        if (targetSizeReduced) {
            trim();
        }
    }

    @Override
    public synchronized void release(Allocation allocation) {
        // Pushes the buffer onto the free stack and relies on the capacity that allocate
        // maintains.
        availableBuffers[availableCount++] = allocation;
        allocatedCount--;
        notifyAll();
    }

    @Override
    public synchronized void release(Allocator.AllocationNode firstNode) {
        // Walks the chain through next() until it is null, returning each node's allocation, and
        // notifies waiting threads once at the end.
        while (true) {
            Allocator.AllocationNode currentNode = firstNode;
            if (currentNode != null) {
                availableBuffers[availableCount++] = currentNode.getAllocation();
                allocatedCount--;
                firstNode = currentNode.next();
            } else {
                notifyAll();
                return;
            }
        }
    }

    @Override
    public synchronized Allocation allocate() {
        Allocation allocation;
        // Counted before the branch so that the growth check below sees the new total.
        allocatedCount++;
        if (availableCount > 0) {
            // Pops the most recently freed buffer, and the slot is cleared so the free array stops
            // referencing a buffer that is now in use.
            allocation = Assertions.checkNotNull(availableBuffers[--availableCount]);
            availableBuffers[availableCount] = null;
        } else {
            // A standalone array at offset 0, not part of backingArray, so trim can drop it.
            allocation = new Allocation(new byte[bufferSize], 0);
            int newAllocatedCount = allocatedCount;
            // For example, with 100 slots and all 100 buffers in use, the 101st allocate sees
            // allocatedCount 101 > 100 and doubles the array to 200, leaving room to release all
            // 101.
            if (newAllocatedCount > availableBuffers.length) {
                availableBuffers = Arrays.copyOf(availableBuffers, availableBuffers.length * 2);
            }
        }
        return allocation;
    }

    @Override
    public synchronized void trim() {
        // Worked example: targetSize 1000 with bufferSize 256 gives ceil(1000/256) = 4 buffers;
        // with 1 in use, 3 free ones are kept; a negative result is clamped to 0 on the next line.
        int targetAvailableCount = MathUtils.ceilDivide(targetSize, bufferSize) - allocatedCount;
        int targetAvailableCount2 = Math.max(0, targetAvailableCount);
        if (targetAvailableCount2 >= availableCount) {
            return;
        }
        if (backingArray != null) {
            // Move allocations that share the backing array to the front so they are kept
            int lowIndex = 0;
            int highIndex = availableCount - 1;
            // Two-pointer partition: lowIndex skips slices of backingArray, highIndex skips
            // standalone buffers, and mismatched pairs are swapped, so at the end lowIndex equals
            // the number of free slices, all of them at the front.
            while (lowIndex <= highIndex) {
                Allocation lowAllocation = Assertions.checkNotNull(availableBuffers[lowIndex]);
                if (lowAllocation.data == backingArray) {
                    lowIndex++;
                } else {
                    Allocation highAllocation = Assertions.checkNotNull(availableBuffers[highIndex]);
                    if (highAllocation.data != backingArray) {
                        highIndex--;
                    } else {
                        availableBuffers[lowIndex] = highAllocation;
                        availableBuffers[highIndex] = lowAllocation;
                        highIndex--;
                        lowIndex++;
                    }
                }
            }
            // Raising the keep count to lowIndex keeps every free slice; for example, with 5 free
            // buffers of which 3 are slices and a target of 1, 3 are kept and only the 2
            // standalone buffers are dropped.
            targetAvailableCount2 = Math.max(targetAvailableCount2, lowIndex);
            if (targetAvailableCount2 >= availableCount) {
                return;
            }
        }
        // Clears the dropped slots so that the pool no longer references those buffers.
        Arrays.fill(availableBuffers, targetAvailableCount2, availableCount, null);
        availableCount = targetAvailableCount2;
    }

    public synchronized int getTotalBytesAllocated() {
        // Counts only buffers in use and ignores free ones held in the pool.
        return allocatedCount * bufferSize;
    }

    @Override
    public int getIndividualAllocationLength() {
        return bufferSize;
    }

    public synchronized void resetTargetSize() {
        // When allowTrim is false the target is left as it is and nothing is trimmed.
        if (allowTrim) setTargetBufferSize(0);
    }

}
