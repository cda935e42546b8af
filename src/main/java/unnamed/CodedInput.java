/*
 * Reads protocol-buffer fields from bytes: tags, varints, and the skipping of a field by its wire
 * type (0 varint, 1 eight bytes, 2 length-delimited, 5 four bytes).
 */
package unnamed;

public final class CodedInput {
    public final byte[] buffer;
    public int position;

    public CodedInput(byte[] buffer) {
        this.buffer = buffer;
    }

    /** Returns the next field's tag, or 0 at the end of the input. */
    public int readTag() throws InvalidMessageException {
        return position == buffer.length ? 0 : readVarint();
    }

    /** Reads a varint of up to ten bytes; an int32 keeps its low 32 bits. */
    public int readVarint() throws InvalidMessageException {
        long result = 0;
        for (int shift = 0; shift < 70; shift += 7) {
            if (position == buffer.length) {
                throw InvalidMessageException.truncatedMessage();
            }
            byte b = buffer[position++];
            result |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                return (int) result;
            }
        }
        throw InvalidMessageException.malformedVarint();
    }

    public void skipField(int tag) throws InvalidMessageException {
        switch (tag & 7) {
            case 0 -> readVarint();
            case 1 -> skip(8);
            case 2 -> {
                int length = readVarint();
                if (length < 0) {
                    throw InvalidMessageException.negativeSize();
                }
                skip(length);
            }
            case 5 -> skip(4);
            default -> throw InvalidMessageException.invalidWireType();
        }
    }

    private void skip(int count) throws InvalidMessageException {
        if (count > buffer.length - position) {
            throw InvalidMessageException.truncatedMessage();
        }
        position += count;
    }
}
