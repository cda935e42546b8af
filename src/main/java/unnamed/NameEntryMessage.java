/*
 * A name entry with three optional fields, their presence kept in bitField: 1 sequenceIndex (field
 * 1, default -1), 2 lastValue (field 2) and 4 scopeType (field 3, default PACKAGE). lastValue has no
 * default, so a message without it is not initialized. Fields of other numbers or wire types, and
 * scope numbers that ScopeType lacks, are kept as unknown fields.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class NameEntryMessage extends GeneratedProtoMessage {
    public interface Parser {
        NameEntryMessage parse(CodedInput input) throws InvalidMessageException;
    }

    public static final Parser PARSER = NameEntryMessage::new;
    public static final NameEntryMessage defaultInstance = ProtoMessageBuilder.create().buildPartial();

    public int bitField;
    public int sequenceIndex;
    public int lastValue;
    public ScopeType scopeType;

    public NameEntryMessage(ProtoMessageBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    /**
     * Parses fields up to the end of the input. On a parse error the exception carries this message
     * with the fields read so far.
     */
    public NameEntryMessage(CodedInput input) throws InvalidMessageException {
        this.sequenceIndex = -1;
        this.scopeType = ScopeType.PACKAGE;
        StringBuilder unknown = new StringBuilder();
        try {
            int start = input.position;
            for (int tag; (tag = input.readTag()) != 0; start = input.position) {
                if (tag == 8) {
                    this.sequenceIndex = input.readVarint();
                    this.bitField |= 1;
                    continue;
                } else if (tag == 16) {
                    this.lastValue = input.readVarint();
                    this.bitField |= 2;
                    continue;
                } else if (tag == 24) {
                    int number = input.readVarint();
                    if (number >= 0 && number < ScopeType.values().length) {
                        this.scopeType = ScopeType.values()[number];
                        this.bitField |= 4;
                        continue;
                    }
                } else {
                    input.skipField(tag);
                }
                unknown.append(new String(input.buffer, start, input.position - start, StandardCharsets.ISO_8859_1));
            }
        } catch (InvalidMessageException e) {
            e.unfinishedMessage = this;
            throw e;
        } finally {
            this.unknownFields = unknown.toString();
        }
    }

    public boolean isInitialized() {
        return (this.bitField & 2) == 2;
    }
}
