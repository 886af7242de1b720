package app.util;

public interface BiPredicate<A, B> {
    /**
     * Evaluates this predicate on the given arguments.
     *
     * @param first  the first input argument
     * @param second the second input argument
     * @return {@code true} if the input arguments match the predicate, otherwise
     * {@code false}
     */
    boolean test(A first, B second);
}
