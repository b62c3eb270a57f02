package platform;

public class LibraryInfo {
    // The bundled scanning library ships its model as this resource; the thin one downloads it.
    public static boolean isBundled() {
        return Thread.currentThread().getContextClassLoader().getResource("barcode/bundled_model") != null;
    }
}
