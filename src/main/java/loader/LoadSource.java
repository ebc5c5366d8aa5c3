package loader;

/**
 * Where a loaded file came from.
 */
public interface LoadSource {
}
