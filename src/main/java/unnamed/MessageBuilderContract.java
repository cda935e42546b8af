/*
 * What a protocol message builder offers: build, and merge fields parsed from an input.
 */
package unnamed;

public interface MessageBuilderContract {
    AbstractProtoMessage build();

    MessageBuilderBase mergeFromStream(CodedInput input, ExtensionLookup extensions) throws InvalidMessageException;
}
