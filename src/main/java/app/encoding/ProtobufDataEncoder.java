/*
 * Writes objects to an OutputStream in protobuf wire format. The add overloads feed encodeValue,
 * encodeInt and encodeLong. encodeValue dispatches on the value's type: strings, bytes and numbers
 * are written directly as tagged values, collections become repeated fields and maps become
 * repeated entry messages. Other objects go through a registered ObjectEncoder or ValueEncoder,
 * their enum number or ordinal, or else the fallback encoder. Nested messages pass through
 * encodeNested, which encodes each object twice: once into a byte counter to learn its length,
 * then for real into the restored output.
 */
package app.encoding;

import app.encoders.Encoder;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.encoders.ValueEncoder;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Encodes objects into an output stream as proto3. */
public final class ProtobufDataEncoder implements ObjectEncoderContext {

	/**
	 * Charset for the bytes of every CharSequence value.
	 */
	public static final Charset UTF8 = Charset.forName("UTF-8");

	public static final FieldDescriptor KEY_DESCRIPTOR;
	
	public static final FieldDescriptor VALUE_DESCRIPTOR;

	public static final VoidEncoder VOID_ENCODER;

	static {
		// Builds the two map-entry descriptors: "key" with tag 1 and "value" with tag 2.
		ProtobufBuilder keyBuilder = new ProtobufBuilder();
		keyBuilder.tag = 1;
		HashMap keyProperties = android.support.v4.media.a_2.n(Protobuf.class, keyBuilder.build());
		KEY_DESCRIPTOR = new FieldDescriptor("key", android.support.v4.media.a_2.o(keyProperties));
		ProtobufBuilder valueBuilder = new ProtobufBuilder();
		valueBuilder.tag = 2;
		HashMap valueProperties = android.support.v4.media.a_2.n(Protobuf.class, valueBuilder.build());
		VALUE_DESCRIPTOR = new FieldDescriptor("value", android.support.v4.media.a_2.o(valueProperties));
		// Encoder that encodeValue hands each Map.Entry when writing a map.
		VOID_ENCODER = VoidEncoder.INSTANCE;
	}
	
  /**
   * Throws any Throwable without a checked-exception declaration, letting IOException escape
   * methods that do not declare it. The return type exists only so callers can write throw
   * rethrow(e).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
		throw (T) th;
	}
  
	/**
	 * Not final because encodeNested points it at a byte counter during the length pass and then
	 * restores it.
	 */
	public OutputStream output;

	public final Map objectEncoders;
	public final Map valueEncoders;
	public final ObjectEncoder fallbackEncoder;

	public ProtobufDataEncoder(
	      ByteArrayOutputStream output,
	      Map objectEncoders,
	      Map valueEncoders,
	      ObjectEncoder fallbackEncoder) {
	    this.output = output;
	    this.objectEncoders = objectEncoders;
	    this.valueEncoders = valueEncoders;
	    this.fallbackEncoder = fallbackEncoder;
	  }

	  @Override
	  public final ObjectEncoderContext add(FieldDescriptor field, Object obj) {
	    // Top-level add calls skip proto3 default values: null, empty, zero and false.
	    encodeValue(field, obj, /*skipDefault=*/ true);
	    return this;
	  }

	  @Override
	  
	  public final ObjectEncoderContext add(FieldDescriptor field, int value) {
	    encodeInt(field, value, /*skipDefault=*/ true);
	    return this;
	  }

	  @Override

	  public final ObjectEncoderContext add(FieldDescriptor field, long value) {
	    encodeLong(field, value, /*skipDefault=*/ true);
	    return this;
	  }

	  @Override

	  public final ObjectEncoderContext add(FieldDescriptor field, boolean value) {
	    // A boolean is a varint 0 or 1, so false is dropped under skipDefault.
	    encodeInt(field, value ? 1 : 0, /*skipDefault=*/ true);
	    return this;
	  }

	  /**
	   * Null is always omitted. With skipDefault, empty strings and byte arrays and zero numbers
	   * are omitted as well. The type checks run in order, so Double and Float are caught before
	   * the general Number branch.
	   */
	  public final void encodeValue(FieldDescriptor field, Object obj, boolean skipDefault)  {
	    try {
	      if (obj == null) {
	        return;
	      }
	      if (obj instanceof CharSequence) {
	        CharSequence charSequence = (CharSequence) obj;
	        if (skipDefault && charSequence.length() == 0) {
	          return;
	        }
	        // Wire type 2 means length-delimited: the key byte is tag << 3 | 2, so tag 3 gives 26,
	        // followed by the byte length and the UTF-8 bytes.
	        writeVarint32((getFieldNumber(field) << 3) | 2);
	        byte[] bytes = charSequence.toString().getBytes(UTF8);
	        writeVarint32(bytes.length);
	        output.write(bytes);
	      } else if (obj instanceof Collection) {
	        for (Object child : (Collection) obj ) {
	          // Each element is a separate occurrence of the same field. skipDefault is false so
	          // zero or empty elements are still written.
	          encodeValue(field, child, /*skipDefault=*/ false);
	        }
	      } else if (obj instanceof Map) {
	        for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
	          // Each entry becomes a nested length-delimited message under this same field number,
	          // written through the key and value descriptors.
	          encodeNested(VOID_ENCODER, field, entry, /*skipDefault=*/ false);
	        }
	      } else if (obj instanceof Double) {
	        double dbl = (double) obj;
	        // Wire type 1 is a fixed 8-byte little-endian value; -0.0 equals 0 here, so it is
	        // skipped too.
	        if (!skipDefault || dbl != 0) {
	          writeVarint32((getFieldNumber(field) << 3) | 1);
	          output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(dbl).array());
	        }
	      } else if (obj instanceof Float) {
	        float flt = (float) obj;
	        if (!skipDefault || flt != 0) {
	          // Wire type 5 is a fixed 4-byte little-endian value.
	          writeVarint32((getFieldNumber(field) << 3) | 5);
	          output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(flt).array());
	        }
	      } else if (obj instanceof Number) {
	        // Every remaining Number, Integer included, goes through longValue and the 64-bit
	        // path.
	        encodeLong(field, ((Number) obj).longValue(), skipDefault);
	      } else if (obj instanceof Boolean) {
	        encodeInt(field, ((boolean) obj) ? 1 : 0, skipDefault);
	      } else if (obj instanceof byte[]) {
	        byte[] bytes = (byte[]) obj;
	        if (skipDefault && bytes.length == 0) {
	          return;
	        }
	        writeVarint32((getFieldNumber(field) << 3) | 2);
	        writeVarint32(bytes.length);
	        output.write(bytes);
	      } else {
	        // The lookup uses the exact class, so a subclass of a registered type misses and falls
	        // through.
	        ObjectEncoder encoder =
	            (ObjectEncoder) objectEncoders.get(obj.getClass());
	        if (encoder != null) {
	          encodeNested(encoder, field, obj, skipDefault);
	        } else {
	          Encoder encoder2 =
	              (ValueEncoder) valueEncoders.get(obj.getClass());
	          if (encoder2 != null) {
	            // The shared valueEncoder context is reset and aimed at this field before every
	            // use.
	            valueEncoder.encoded = false;
	            valueEncoder.field = field;
	            valueEncoder.skipDefault = skipDefault;
	            encoder2.encode(obj, valueEncoder);
	          } else if (obj instanceof ProgressIndicatorView) {
	            // Number 0 is written only when skipDefault is false.
	            encodeInt(field, ((ProgressIndicatorView) obj).getNumber(), skipDefault);
	          } else if (obj instanceof Enum) {
	            // Ordinal 0 is written only when skipDefault is false.
	            encodeInt(field, ((Enum) obj).ordinal(), skipDefault);
	          } else {
	            // Reached only when no encoder matches and the value is neither a
	            // ProgressIndicatorView nor an Enum.
	            encodeNested(fallbackEncoder, field, obj, skipDefault);
	          }
	        }
	      }
	    } catch (IOException e) {
	      // Rethrows the IOException unchecked rather than wrapping it.
	      throw rethrow(e);
	    }
	  }
	  
	  public static int getFieldNumber(FieldDescriptor descriptor) {
	    Protobuf annotation = descriptor.getProperty(Protobuf.class);
	    if (annotation != null) {
	      return ((ProtobufAnnotationImpl) annotation).tag;
	    }
	    throw new EncodingException("Field has no @Protobuf config");
	  }
	  
	  public final void encodeLong(FieldDescriptor field, long value, boolean skipDefault) {
	    try {
	      // Zero is skipped before the annotation check, so a field without @Protobuf goes
	      // unnoticed when its value is a default.
	      if (skipDefault && value == 0) {
	        return;
	      }
	      Protobuf annotation = field.getProperty(Protobuf.class);
	      if (annotation == null) {
	        throw new EncodingException("Field has no @Protobuf config");
	      }

	      // Write the field id and type
	      switch (((ProtobufAnnotationImpl) annotation).intEncoding.ordinal()) {
	        // Ordinal 0 writes a plain varint of the two's-complement bits, so any negative long
	        // takes ten bytes.
	        case 0:
	          writeVarint32(((ProtobufAnnotationImpl) annotation).tag << 3);
	          writeVarint64(value);
	          break;

	        // Ordinal 1 is ZigZag, mapping 0, -1, 1, -2 to 0, 1, 2, 3; for example -3 becomes (-6)
	        // ^ (-1) = 5, which keeps small negatives short.
	        case 1:
	          writeVarint32((((ProtobufAnnotationImpl) annotation).tag << 3));
	          writeVarint64((value << 1) ^ (value >> 63));
	          break;

	        // Ordinal 2 writes wire type 1 with eight little-endian bytes; any other ordinal
	        // writes nothing.
	        case 2:
	          writeVarint32((((ProtobufAnnotationImpl) annotation).tag << 3) | 1);
	          output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
	      }
	    } catch (IOException e) {
	      throw rethrow(e);
	    }
	  }
	  
	  public final void encodeInt(FieldDescriptor field, int value, boolean skipDefault)  {
		    try {
		      if (skipDefault && value == 0) {
		        return;
		      }
		      Protobuf annotation = field.getProperty(Protobuf.class);
		      if (annotation == null) {
		        throw new EncodingException("Field has no @Protobuf config");
		      }

		      // Write the field id and type
		      switch (((ProtobufAnnotationImpl) annotation).intEncoding.ordinal()) {
		        case 0:
		          writeVarint32(((ProtobufAnnotationImpl) annotation).tag << 3);
		          // Plain varint of the int's bits.
		          writeVarint32(value);
		          break;

		        case 1:
		          writeVarint32((((ProtobufAnnotationImpl) annotation).tag << 3));
		          // 32-bit ZigZag: -1 becomes 1 and 2 becomes 4.
		          writeVarint32((value << 1) ^ (value >> 31));
		          break;

		        case 2:
		          // Wire type 5 with four little-endian bytes.
		          writeVarint32((((ProtobufAnnotationImpl) annotation).tag << 3) | 5);
		          output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
		      }
		    } catch (IOException e) {
		      throw rethrow(e);
		    }
		  }
	  
	 
	  /**
	   * Writes obj as a length-delimited submessage. The encoder runs twice, so it must produce
	   * the same bytes both times and have no side effects beyond writing.
	   */
	  public final void encodeNested(
	      ObjectEncoder encoder,
	      FieldDescriptor field,
	      Object obj,
	      boolean skipDefault) throws IOException {
	    ByteCountingStream proto = new ByteCountingStream();
	    // Encode the object into the counter in order to calculate the length
	    OutputStream backup = output;
	    // The first pass only counts bytes, because the length has to precede the body.
	    output = proto;
	    try {
		      encoder.encode(obj, this);
		} finally {
			// Restoring output in finally keeps the real stream in place even when the counting
			// pass throws.
			output = backup;
		    proto.close();
		}
	    long length = proto.length;
	    
	    // An empty submessage is dropped only under skipDefault; collection elements and map
	    // entries pass false, so they are kept.
	    if (skipDefault && length == 0) {
	      return;
	    }
	    // Write the field number and the type of encoding we are using
	    writeVarint32((getFieldNumber(field) << 3) | 2);
	    // The recorded length, then the second pass writes the actual body to the real stream.
	    writeVarint64(length);
	    encoder.encode(obj, this);
	  }
	  
	  /**
	   * Emits 7 bits at a time, lowest group first, setting the high bit on every byte except the
	   * last; for example 300 becomes 0xAC 0x02. The unsigned shift makes negative values stop
	   * after five bytes.
	   */
	  public final void writeVarint32(int value) throws IOException {
	    while (true) {
	      if ((value & ~0x7F) == 0) {
	        output.write(value & 0x7F);
	        return;
	      } else {
	        output.write((value & 0x7F) | 0x80);
	        value >>>= 7;
	      }
	    }
	  }

	  /**
	   * The same scheme for longs, taking up to ten bytes.
	   */
	  public final void writeVarint64(long value) throws IOException {
	    while (true) {
	      if ((value & ~0x7FL) == 0) {
	        output.write((int) value & 0x7F);
	        return;
	      } else {
	        output.write(((int) value & 0x7F) | 0x80);
	        value >>>= 7;
	      }
	    }
	  }

	  /**
	   * One context reused for every ValueEncoder call; encodeValue resets its encoded, field and
	   * skipDefault before each use.
	   */
	  public final ObjectEncodingContext valueEncoder = new ObjectEncodingContext(this, 0);
}
