/*
 * Asks a list of ImageHeaderParser objects, in list order, for an image's orientation or type, and
 * returns the first answer that is not -1 or UNKNOWN. The source can be an InputStream, a
 * ByteBuffer or a ParcelFileDescriptorRewinder. Each public method wraps access to its source in a
 * one-method callback (f_2 for orientation, g_2 for type) and passes it to c or g, which run the
 * loop over the parsers. Streams are marked once and reset after each parser so every parser
 * starts from the same byte. Descriptor sources open a fresh pooled stream for each parser and
 * close it afterwards.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import streams.PooledBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pools.ByteArrayPool;

public final class a_2 {
   /**
    * Returns -1 when the stream is null, when the list is empty, or when every parser gives -1;
    * exceptions from a parser propagate.
    */
   public static int b(List<ImageHeaderParser> parsers, InputStream stream, ByteArrayPool byteArrayPool) throws IOException {
      if(stream == null) {
         return -1;
      } else {
         // Parsers read ahead and the stream must be rewound between them, so a stream without
         // mark support is wrapped in a PooledBufferedInputStream that takes its buffer from
         // byteArrayPool.
         if(!stream.markSupported()) {
            stream = new PooledBufferedInputStream(stream, byteArrayPool);
         }

         // The mark is set once before any parser runs; by the InputStream contract, reset may not
         // return here if a parser reads more than 5242880 bytes (5 MiB) past it.
         stream.mark(5242880);
         // Copied into a final local because the anonymous callback must capture an effectively
         // final variable, and stream may be reassigned above.
         final InputStream markedStream = stream;
         return c(parsers, new a_2.f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
               int orientation;
               try {
                  orientation = parser.getOrientation(markedStream, byteArrayPool);
               } finally {
                  // Reset in finally so the next parser, or the caller, sees the stream at the
                  // mark even when this parser throws.
                  markedStream.reset();
               }

               return orientation;
            }
         });
      }
   }

   /**
    * Stops at the first result other than -1; with results -1 then 6, it returns 6 and later
    * parsers are never called.
    */
   private static int c(List<ImageHeaderParser> parsers, a_2.f_2 orientationParser) throws IOException {
      int size = parsers.size();

      for(int i = 0; i < size; ++i) {
         int orientation = orientationParser.a(parsers.get(i));
         if(orientation != -1) {
            return orientation;
         }
      }

      return -1;
   }

   /**
    * Same flow as b, but asks for the image type, with UNKNOWN in the role of -1.
    */
   public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, InputStream stream, ByteArrayPool byteArrayPool) throws IOException {
      if(stream == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         if(!stream.markSupported()) {
            stream = new PooledBufferedInputStream(stream, byteArrayPool);
         }

         stream.mark(5242880);
         final InputStream markedStream = stream;
         return g(parsers, new a_2.g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
               ImageHeaderParser.ImageType type;
               try {
                  type = parser.getType(markedStream);
               } finally {
                  markedStream.reset();
               }

               return type;
            }
         });
      }
   }

   /**
    * A null buffer gives UNKNOWN; otherwise each parser gets the same buffer object directly, with
    * no mark or reset step.
    */
   public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
      return buffer == null?ImageHeaderParser.ImageType.UNKNOWN:g(parsers, new a_2.g_2() {
         @Override
         public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            return parser.getType(buffer);
         }
      });
   }

   /**
    * Type counterpart of c: the first type other than UNKNOWN wins, and an empty list gives
    * UNKNOWN.
    */
   private static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, a_2.g_2 typeParser) throws IOException {
      int size = parsers.size();

      for(int i = 0; i < size; ++i) {
         ImageHeaderParser.ImageType type = typeParser.a(parsers.get(i));
         if(type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type;
         }
      }

      return ImageHeaderParser.ImageType.UNKNOWN;
   }

   /**
    * Each parser gets its own PooledBufferedInputStream over a new FileInputStream on the
    * descriptor that rewindAndGet returns.
    */
   public static int a(List<ImageHeaderParser> parsers, ParcelFileDescriptorRewinder rewinder, ByteArrayPool byteArrayPool) throws IOException {
      return c(parsers, new a_2.f_2() {
         @Override
         public int a(ImageHeaderParser parser) throws IOException {
            InputStream stream = null;

            int orientation;
            try {
               stream = new PooledBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
               orientation = parser.getOrientation(stream, byteArrayPool);
            } finally {
               // stream is still null if opening failed, so close is skipped; an IOException from
               // close is dropped so it cannot replace the parser's result or exception.
               if(stream != null) {
                  try {
                     stream.close();
                  } catch (IOException ignored) {
                  }
               }

               // rewindAndGet runs again after every attempt, whether the parser returned or
               // threw, before the next parser opens its own stream.
               rewinder.rewindAndGet();
            }

            return orientation;
         }
      });
   }

   /**
    * Type counterpart of a, with the same open, close and rewindAndGet sequence for each parser.
    */
   public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers, ParcelFileDescriptorRewinder rewinder, ByteArrayPool byteArrayPool) throws IOException {
      return g(parsers, new a_2.g_2() {
         @Override
         public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            InputStream stream = null;

            ImageHeaderParser.ImageType type;
            try {
               stream = new PooledBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
               type = parser.getType(stream);
            } finally {
               if(stream != null) {
                  try {
                     stream.close();
                  } catch (IOException ignored) {
                  }
               }

               rewinder.rewindAndGet();
            }

            return type;
         }
      });
   }

   private interface g_2 {
      ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
   }

   private interface f_2 {
      int a(ImageHeaderParser parser) throws IOException;
   }
}
