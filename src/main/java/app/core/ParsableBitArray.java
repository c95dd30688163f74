package app.core;

/**
 * Bits are read least significant first within each byte.
 */
public final class ParsableBitArray {

  public final byte[] data;

  public int bitOffset;
  public int bytePosition;
  public final int limit;

  public ParsableBitArray(byte[] data) {
    this.data = data;
    limit = data.length;
  }

  public final void assertValidOffset() {
    // It is fine for position == limit, as long as the offset is zero.
    Assertions.checkState(bytePosition >= 0 && (bytePosition < limit
        || (bytePosition == limit && bitOffset == 0)));
  }

  /**
   * Position in bits: byte 2 at offset 3 gives 19.
   */
  public int getPosition() {
    return bytePosition * 8 + bitOffset;
  }

  public boolean readBit() {
    // Read byte
    int bit = data[bytePosition] & 0xFF;
    // Shift right by bitOffset, then mask to get the least significant bit
    bit >>= bitOffset;
    bit &= 1;
    skipBits(1);
    return bit == 1;
  }

  /**
   * Reads up to 32 bits from the array, starting with the least significant bit of each byte.
   *
   * @param numBits The number of bits to read. Must be less than or equal to 32.
   * @return An integer whose bottom {@code numBits} bits are set to the read data, with the top
   *     {@code 32 - numBits} bits set to zero.
   */
  public int readBits(int numBits) {
    int p = bytePosition;
    int bitsRead = Math.min(numBits, 8 - bitOffset);
    int nextByte = p + 1;
    // Remaining bits of the current byte
    int returnValue = ((data[p] & 0xFF) >> bitOffset) & (0xFF >> (8 - bitsRead));
    while (bitsRead < numBits) {
      // Reading past the end throws from the array access before skipBits checks the position.
      returnValue |= (data[nextByte] & 0xFF) << bitsRead;
      bitsRead += 8;
      nextByte++;
    }

    skipBits(numBits);
    // Discard the extra bits that have been read
    int mask = 0xFFFFFFFF >>> (32 - numBits);
    return returnValue & mask;
  }


  /**
   * Skips the specified number of bits in the array.
   *
   * @param numBits The number of bits to skip.
   */
  public void skipBits(int numBits) {
    bytePosition += numBits/8;
    bitOffset += numBits % 8;
    // Carries into the next byte: offset 6 plus 5 bits becomes offset 3 of the following byte.
    if (bitOffset > 7) {
      ++bytePosition;
      bitOffset -= 8;
    }
    assertValidOffset();
  }
}
