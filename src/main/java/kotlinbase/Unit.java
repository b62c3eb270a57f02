package kotlinbase;

public enum Unit {
    INSTANCE
}
