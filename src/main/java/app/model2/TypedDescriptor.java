package app.model2;

/**
 * A Descriptor whose second type argument is fixed to DescriptorContext.
 */
public interface TypedDescriptor<T> extends Descriptor<T, DescriptorContext> {}
