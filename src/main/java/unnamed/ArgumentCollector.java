/*
 * Collects the arguments of an annotation of the given type by name. A nested annotation is visited
 * by a RequestBuilder (variant 1) that stores it here when it ends. On end the collector hands
 * itself, as the value of its annotation, to the results list it was made with.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

public class ArgumentCollector implements ArgumentVisitor {
    public final TypeId type;
    public final List<Object> results;
    public final HashMap<Identifier, Object> arguments = new HashMap<>();

    public ArgumentCollector(TypeId type, List<Object> results) {
        this.type = type;
        this.results = results;
    }

    @Override
    public void value(Identifier name, Object value) {
        arguments.put(name, new ArgumentValue(value));
    }

    @Override
    public void classLiteral(Identifier name, ClassLiteral literal) {
        arguments.put(name, new ArgumentValue(literal));
    }

    @Override
    public ArrayVisitor array(Identifier name) {
        ArrayVisitor visitor = new ArrayVisitor();
        arguments.put(name, new ArgumentValue(visitor.elements));
        return visitor;
    }

    @Override
    public void enumEntry(Identifier name, TypeId owner, Identifier entry) {
        arguments.put(name, new ArgumentValue(new Pair<>(owner, entry)));
    }

    @Override
    public ArgumentVisitor nested(TypeId owner, Identifier name) {
        ArrayList<Object> values = new ArrayList<>();
        return new RequestBuilder(new ArgumentCollector(owner, values), this, name, values);
    }

    @Override
    public void end() {
        results.add(new ArgumentValue(this));
    }
}
