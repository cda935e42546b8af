/*
 * Receives the arguments of an annotation one by one, then end.
 */
package unnamed;

public interface ArgumentVisitor {
    void value(Identifier name, Object value);

    void classLiteral(Identifier name, ClassLiteral literal);

    ArrayVisitor array(Identifier name);

    void enumEntry(Identifier name, TypeId owner, Identifier entry);

    ArgumentVisitor nested(TypeId owner, Identifier name);

    void end();
}
