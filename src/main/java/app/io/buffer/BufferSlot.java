package app.io.buffer;

/**
 * Identifies a slot in the per-thread {@link BufferPool}, so that code holding several pooled buffers at once does not share one.
 */
public enum BufferSlot {
  // separate slots keep buffers from being corrupted during overlapping use
  BUFFER0,
  /**
   * PooledInputStream takes this slot, BufferedDataInput takes BUFFER0.
   */
  BUFFER1,
  BUFFER2,
  BUFFER3,
  BUFFER4,
  BUFFER5,
  BUFFER6,
  BUFFER7,
  BUFFER8,
  BUFFER9
}
