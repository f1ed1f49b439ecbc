package app.io.buffer;

import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;

/**
 * Per-thread pool of reusable byte and char buffers, held through soft references.
 */
public class BufferPool {
  public static final int GLOBAL_MIN_SIZE = 1024 * 64;
  /**
   * Soft references let the collector reclaim an idle pool under memory pressure. getInstance then
   * starts a fresh, empty one.
   */
  protected static final ThreadLocal<SoftReference<BufferPool>> instances = new ThreadLocal<>();
  /**
   * One entry per slot, indexed by ordinal.
   */
  protected ByteBuffer[] byteBuffers = new ByteBuffer[BufferSlot.values().length];
  protected CharBuffer[] charBuffers = new CharBuffer[BufferSlot.values().length];

  protected BufferPool() {
  }

  /**
   * Returns the calling thread's pool, creating a new one if none is held or it has been reclaimed.
   */
  public static BufferPool getInstance() {
    var softReference = instances.get();
    var instance = softReference == null ? null : softReference.get();

    if(instance == null) {
      instances.set(new SoftReference<BufferPool>(instance = new BufferPool()));
    }

    return instance;
  }

  /**
   * Acquires a byte buffer from a {@link BufferPool}.
   * @param slot The {@link BufferSlot} of the acquiring caller.
   * @param initialSize The minimum buffer capacity
   * @return The buffer.
   */
  public ByteBuffer acquireByteBuffer(BufferSlot slot, int initialSize) {
    // Requests are raised to 64 KiB: asking for 8192 yields capacity 65536.
    var initialSize2 = Math.max(initialSize, GLOBAL_MIN_SIZE);
    var buffer = byteBuffers[slot.ordinal()];

    if((buffer == null) || (buffer.capacity() < initialSize2)) {
      buffer = ByteBuffer.allocate(initialSize2);
    } else {
      // The slot is emptied while the buffer is lent out, so a second acquire on it allocates a
      // new buffer. A too-small pooled buffer stays in its slot.
      byteBuffers[slot.ordinal()] = null;
      // Only position and limit are reset; the old contents remain.
      buffer.clear();
    }

    return buffer;
  }

  /**
   * Acquires a char buffer from a {@link BufferPool}.
   * @param slot The {@link BufferSlot} of the acquiring caller.
   * @param initialSize The minimum buffer capacity
   * @return The buffer.
   */
  public CharBuffer acquireCharBuffer(BufferSlot slot, int initialSize) {
    var initialSize2 = Math.max(initialSize, GLOBAL_MIN_SIZE);
    var buffer = charBuffers[slot.ordinal()];

    if((buffer == null) || (buffer.capacity() < initialSize2)) {
      buffer = CharBuffer.allocate(initialSize2);
    } else {
      charBuffers[slot.ordinal()] = null;
      buffer.clear();
    }

    return buffer;
  }

  /**
   * Releases a pooled buffer.
   * @param slot The {@link BufferSlot}
   * @param buffer The previously acquired buffer.
   */
  public void releaseByteBuffer(BufferSlot slot, ByteBuffer buffer) {
    // Overwrites whatever the slot holds, so the last buffer released is the one kept.
    byteBuffers[slot.ordinal()] = buffer;
  }

  /**
   * Releases a pooled buffer.
   * @param slot The {@link BufferSlot}
   * @param buffer The previously acquired buffer.
   */
  public void releaseCharBuffer(BufferSlot slot, CharBuffer buffer) {
    charBuffers[slot.ordinal()] = buffer;
  }

}
