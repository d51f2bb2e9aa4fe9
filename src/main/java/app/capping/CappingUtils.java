/*
 * Empty package-private class; it declares no fields or methods.
 */
package app.capping;

class CappingUtils {

}
