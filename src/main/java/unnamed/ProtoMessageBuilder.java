/*
 * A builder for NameEntryMessage with three optional fields whose presence is tracked in bitField:
 * 1 for sequenceIndex, 2 for lastValue and 4 for scopeType. Data comes in field by field, either
 * from another message or from a parsed stream, and only fields whose bit is set are taken.
 * buildPartial copies the current values into a new message, and build also requires that message
 * to report itself initialized. Builders should come from create, which sets the defaults.
 */
package unnamed;

public final class ProtoMessageBuilder extends MessageBuilderBase implements MessageBuilderContract {
    public int bitField;
    public int lastValue;
    public int sequenceIndex;
    public ScopeType scopeType;

    public static ProtoMessageBuilder create() {
        ProtoMessageBuilder protoMessageBuilder = new ProtoMessageBuilder();
        // The defaults are sequenceIndex -1 and scopeType PACKAGE with their presence bits clear,
        // so any merged message that sets those fields overrides them.
        protoMessageBuilder.sequenceIndex = -1;
        protoMessageBuilder.scopeType = ScopeType.PACKAGE;
        return protoMessageBuilder;
    }

    @Override
    public final AbstractProtoMessage build() {
        NameEntryMessage partial = buildPartial();
        if (partial.isInitialized()) {
            return partial;
        }
        // This is thrown whenever isInitialized on the partial message returns false.
        throw new MissingFieldsException();
    }

    @Override
    public final Object clone() {
        // The clone round-trips through buildPartial and mergeFrom, so only fields whose presence
        // bit is set are marked present in the copy.
        ProtoMessageBuilder copy = create();
        copy.mergeFrom(buildPartial());
        return copy;
    }

    @Override
    public final MessageBuilderBase mergeFromStream(CodedInput input, ExtensionLookup extensions) throws InvalidMessageException {
        NameEntryMessage partial = null;
        NameEntryMessage parsed;
        try {
            try {
                NameEntryMessage.PARSER.getClass();
                parsed = new NameEntryMessage(input);
            } catch (InvalidMessageException e) {
                // keep whatever was read before the failure
                partial = (NameEntryMessage) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            // The partial message captured by the inner handler is merged here, so fields read
            // before the parse error stay in this builder. If nothing was captured, the builder is
            // left unchanged.
            if (partial != null) {
                mergeFrom(partial);
            }
            throw th;
        }
        mergeFrom(parsed);
        return this;
    }

    @Override
    public final MessageBuilderBase mergeFromMessage(GeneratedProtoMessage message) {
        mergeFrom((NameEntryMessage) message);
        return this;
    }

    public final NameEntryMessage buildPartial() {
        // resultBits starts at 1 and is zeroed if bit 1 is clear, and bits 2 and 4 are added when
        // set. For example, bitField 6 yields 6 and bitField 5 yields 5.
        int resultBits = 1;
        NameEntryMessage message = new NameEntryMessage(this);
        int bits = this.bitField;
        if ((bits & 1) != 1) {
            resultBits = 0;
        }
        // Values are copied even when their bit is clear, so the built message holds the defaults
        // but marks them absent.
        message.sequenceIndex = this.sequenceIndex;
        if ((bits & 2) == 2) {
            resultBits |= 2;
        }
        message.lastValue = this.lastValue;
        if ((bits & 4) == 4) {
            resultBits |= 4;
        }
        message.scopeType = this.scopeType;
        message.bitField = resultBits;
        return message;
    }

    public final void mergeFrom(NameEntryMessage message) {
        // The shared default instance is skipped entirely, including its unknown fields.
        if (message != NameEntryMessage.defaultInstance) {
            int bits = message.bitField;
            if ((bits & 1) == 1) {
                int sequenceIndex = message.sequenceIndex;
                this.bitField |= 1;
                this.sequenceIndex = sequenceIndex;
            }
            if ((bits & 2) == 2) {
                int lastValue = message.lastValue;
                this.bitField |= 2;
                this.lastValue = lastValue;
            }
            if ((bits & 4) == 4) {
                ScopeType scopeType = message.scopeType;
                // A present scopeType must be non-null. A null one throws before bit 4 is set, but
                // bits 1 and 2 may already have been merged.
                scopeType.getClass();
                this.bitField |= 4;
                this.scopeType = scopeType;
            }
            // Unknown fields of each merged message are appended after this builder's own.
            this.unknownFields = this.unknownFields.concat(message.unknownFields);
        }
    }
}
