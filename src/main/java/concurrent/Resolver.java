package concurrent;

public interface Resolver {
    // attaches the completer; the returned tag describes the future
    Object setResult(Completer completer);
}
