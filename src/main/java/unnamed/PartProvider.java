/*
 * Supplies an array of Part objects on request.
 */
package unnamed;

public interface PartProvider {
    Part[] getParts();
}
