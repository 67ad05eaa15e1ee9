/*
 * Reads streams in 4096-byte chunks, either into a byte array or into a given output. In both
 * cases the input is closed after a full read.
 */
package com.galvelor.nine.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

  /** Reads the stream to its end and closes it. */
  public static byte[] readBytes(InputStream inputStream) throws Exception {
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    copy(inputStream, outputStream);
    return outputStream.toByteArray();
  }

  /** Copies the input to its end into the output, then closes the input. */
  public static void copy(InputStream inputStream, OutputStream outputStream) throws Exception {
    byte[] buffer = new byte[4096];
    int n;
    // read returns -1 only at the end of the stream; a count of 0 just writes nothing and the loop
    // goes on.
    while ((n = inputStream.read(buffer)) != -1) {
      outputStream.write(buffer, 0, n);
    }
    // Only the input is closed, and the output stays open for the caller. If a read or write
    // throws, the exception escapes before this line and the input stays open.
    inputStream.close();
  }
}
