/*
 * Wraps a byte array with a mime type, so the same bytes can be read as a stream, written to an
 * output stream, or compared by value. The array is stored by reference and is not copied. Later
 * changes to it therefore show in length, in, getBytes, writeTo, equals and hashCode.
 */
package retrofit.mime;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Binary data with an associated mime-type.
 */
public class TypedByteArray implements TypedInput, TypedOutput
{
   private final String mimeType;
   private final byte[] bytes;

   public TypedByteArray(String mimeType, byte[] bytes)
   {
      // A null mime type falls back to a fixed placeholder, so mimeType() is never null and equals
      // and hashCode can call it without a check. A null array is rejected instead.
      if (mimeType == null)
      {
         mimeType = "application/unknown";
      }
      if (bytes == null)
      {
         throw new NullPointerException("bytes");
      }
      this.mimeType = mimeType;
      this.bytes = bytes;
   }

   @Override
   public String mimeType()
   {
      return mimeType;
   }

   @Override
   public long length()
   {
      return bytes.length;
   }

   @Override
   public InputStream in()
   {
      // Each call returns a new stream positioned at the first byte, so the content can be read
      // more than once.
      return new ByteArrayInputStream(bytes);
   }

   public byte[] getBytes()
   {
      return bytes;
   }

   @Override
   public String fileName()
   {
      return null;
   }

   @Override
   public void writeTo(OutputStream out)
   {
      try
      {
         out.write(bytes);
      }
      catch (IOException e)
      {
         // A checked IOException from the target stream is rethrown as it is, although writeTo
         // declares no exception.
         throw sneakyThrow(e);
      }
   }

   @Override
   public boolean equals(Object o)
   {
      if (this == o)
         return true;
      // Exact class comparison means that a subclass instance never equals a TypedByteArray, even
      // with the same bytes and type.
      if (o == null || getClass() != o.getClass())
         return false;

      TypedByteArray that = (TypedByteArray) o;
      return Arrays.equals(bytes, that.bytes) && mimeType.equals(that.mimeType);

   }

   @Override
   public int hashCode()
   {
      // Both fields that equals compares feed the hash, so two instances with the same mime type
      // and array contents give the same value.
      int result = mimeType.hashCode();
      result = 31 * result + Arrays.hashCode(bytes);
      return result;
   }

   @Override
   public String toString()
   {
      return "TypedByteArray[" + "length=" + length() + ']';
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
   {
      throw (T) thrown;
   }
}
