package app.model2;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * An encoder whose context is fixed to ObjectEncoderContext.
 */
public interface TypedDescriptor<T> extends ObjectEncoder<T> {}
