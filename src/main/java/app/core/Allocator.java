package app.core;

/**
 * Hands out {@link Allocation}s of one length and takes them back.
 */
public interface Allocator {
    Allocation allocate();

    void release(Allocation allocation);

    /**
     * Releases every allocation of the chain that starts at {@code firstNode}.
     */
    void release(AllocationNode firstNode);

    void trim();

    int getIndividualAllocationLength();

    /**
     * A link of a chain of allocations.
     */
    interface AllocationNode {
        Allocation getAllocation();

        /**
         * The next link, or null at the end of the chain.
         */
        AllocationNode next();
    }
}
