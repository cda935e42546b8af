/*
 * The Java class that declares a reflected property; its getter and field are looked up there.
 */
package unnamed;

public record DeclarationContainer(Class<?> jClass) {
}
