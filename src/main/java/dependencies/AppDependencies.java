package dependencies;

/**
 * The object screens build and hand to their view-model factories and repositories. Nothing is
 * read from it.
 */
public class AppDependencies {
}
