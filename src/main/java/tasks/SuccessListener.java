/*
 * Single-method listener that receives one result as an Object.
 */
package tasks;

public interface SuccessListener {
    void onResult(Object result);
}
