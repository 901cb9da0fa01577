// Stand-in for a Firebase type, under the name the code calls.
package service;

public class ServiceClient {
}
