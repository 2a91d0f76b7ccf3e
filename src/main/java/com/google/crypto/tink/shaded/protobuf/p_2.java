package com.google.crypto.tink.shaded.protobuf;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;

/**
 * Streams the bytes of a sequence of ByteBuffers in order, each read from its position up to its
 * limit. Buffer positions are left as they were.
 */
class p_2 extends InputStream {

  // iterator over the buffers
  private Iterator a;
  // number of buffers
  private int c;
  // index of the current buffer
  private int d;
  // current buffer
  private ByteBuffer b;
  // read position in the current buffer
  private int e;
  // memory address of the current direct buffer
  private long i;
  // whether the current buffer is backed by an array
  private boolean f;
  // backing array of the current buffer
  private byte[] g;
  // offset of the current buffer in its backing array
  private int h;

  p_2(Iterable iterable) {
    this.a = iterable.iterator();
    this.c = 0;

    // count the buffers
    ByteBuffer buffer;
    for(Iterator it = iterable.iterator(); it.hasNext(); ++this.c) {
      buffer = (ByteBuffer)it.next();
    }

    // d starts at -1 so the first a() sets it to 0. With no buffers, d == c == 0 and every read
    // returns -1 at once.
    this.d = -1;
    if (!this.a()) {
      this.b = Internal.EMPTY_BYTE_BUFFER;
      this.d = 0;
      this.e = 0;
      this.i = 0L;
    }

  }

  // moves to the next buffer, returns false when there is none
  private boolean a() {
    ++this.d;
    if (!this.a.hasNext()) {
      return false;
    } else {
      this.b = (ByteBuffer)this.a.next();
      this.e = this.b.position();
      if (this.b.hasArray()) {
        this.f = true;
        this.g = this.b.array();
        this.h = this.b.arrayOffset();
      } else {
        this.f = false;
        this.i = U.i(this.b);
        this.g = null;
      }

      return true;
    }
  }

  // advances the read position, switching buffers at the limit
  private void b(int count) {
    this.e += count;
    if (this.e == this.b.limit()) {
      this.a();
    }

  }

  @Override
  public int read(byte[] bytes, int offset, int length) {
    // d reaches c only after a() has run past the last buffer, which marks the end of the stream.
    if (this.d == this.c) {
      return -1;
    } else {
      int remaining = this.b.limit() - this.e;
      // Length is clipped to what is left in the current buffer, so one call never spans two
      // buffers and may return fewer bytes than asked for.
      if (length > remaining) {
        length = remaining;
      }

      if (this.f) {
        System.arraycopy(this.g, this.e + this.h, bytes, offset, length);
        this.b(length);
      } else {
        // The buffer's own position is saved and restored around get, so the caller's buffer is
        // unchanged.
        int savedPosition = this.b.position();
        ((Buffer) this.b).position(this.e);
        this.b.get(bytes, offset, length);
        ((Buffer) this.b).position(savedPosition);
        this.b(length);
      }

      return length;
    }
  }

  @Override
  public int read() {
    if (this.d == this.c) {
      return -1;
    } else {
      int value;
      if (this.f) {
        // & 255 maps the signed byte to 0..255, so a byte of all ones is not mistaken for the -1
        // end of stream.
        value = this.g[this.e + this.h] & 255;
        this.b(1);
      } else {
        value = U.v((long)this.e + this.i) & 255;
        this.b(1);
      }

      return value;
    }
  }
}
