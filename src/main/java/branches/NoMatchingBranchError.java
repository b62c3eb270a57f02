package branches;

public class NoMatchingBranchError extends RuntimeException {
}
