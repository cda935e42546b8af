package unnamed;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/* Collects JVM internal class names with the qualifiers of their types. */
public final class SignatureBuilder {
    public final Map<String, List<TypeQualifier>> signatures = new LinkedHashMap<>();

    public void add(String internalName, TypeQualifier... qualifiers) {
        signatures.put(internalName, Arrays.asList(qualifiers));
    }
}
