/*
 * An empty class whose qualified name is the string ServiceClient passes to its superclass.
 */
package service;

public class ServiceApi {
}
