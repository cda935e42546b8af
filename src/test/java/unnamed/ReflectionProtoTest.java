package unnamed;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReflectionProtoTest {
    public static class Box {
        private final String label;
        private final int size;

        Box(String label, int size) {
            this.label = label;
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }

    @Test
    public void propertyReadsBuildTheGetterOnce() {
        DeclarationContainer container = new DeclarationContainer(Box.class);
        PropertyAccessor size = new PropertyAccessor(container, "size", "getSize()I", null);
        assertEquals(3, size.get(new Box("a", 3)));
        ReflectGetter getter = size.getGetter();
        assertEquals(5, size.invoke(new Box("b", 5)));
        assertSame(getter, size.getPropertyGetter());
        LazyReferenceProperty label = new LazyReferenceProperty(container, new PropertyDescriptorInfo("label"));
        assertEquals("c", label.getLazyValueGetter().call(new Box("c", 1)));
        assertSame(label.getLazyValueGetter(), label.getLazyValueGetter());
    }

    private static ProtoMessageBuilder parse(int... bytes) throws InvalidMessageException {
        byte[] raw = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) raw[i] = (byte) bytes[i];
        ProtoMessageBuilder builder = ProtoMessageBuilder.create();
        builder.mergeFromStream(new CodedInput(raw), new ExtensionLookup());
        return builder;
    }

    @Test
    public void builderRoundTripsThroughBytes() throws Exception {
        // field 1 = 5, field 2 = 300 (two-byte varint), field 3 = LOCAL, unknown field 4 = 1
        ProtoMessageBuilder builder = parse(0x08, 5, 0x10, 0xAC, 0x02, 0x18, 2, 0x20, 1);
        NameEntryMessage message = (NameEntryMessage) ((ProtoMessageBuilder) builder.clone()).build();
        assertEquals(5, message.sequenceIndex);
        assertEquals(300, message.lastValue);
        assertEquals(ScopeType.LOCAL, message.scopeType);
        assertEquals(7, message.bitField);
        assertEquals("\u0020\u0001", message.unknownFields);
        assertEquals(-1, ProtoMessageBuilder.create().buildPartial().sequenceIndex);
    }

    @Test
    public void truncatedStreamKeepsFieldsReadBefore() {
        ProtoMessageBuilder builder = ProtoMessageBuilder.create();
        InvalidMessageException e = assertThrows(InvalidMessageException.class,
                () -> builder.mergeFromStream(new CodedInput(new byte[]{0x08, 4, 0x10}), null));
        assertEquals(InvalidMessageException.truncatedMessage().getMessage(), e.getMessage());
        assertEquals(4, builder.sequenceIndex);
        assertEquals(1, builder.bitField);
        assertThrows(MissingFieldsException.class, builder::build);
        assertThrows(InvalidWireTypeException.class, () -> parse(0x0F));
    }

    @Test
    public void valueClassesCompareByTheirFields() {
        MetadataType type = new MetadataType();
        FlexibleTypeUpperBound a = new FlexibleTypeUpperBound(), b = new FlexibleTypeUpperBound();
        a.type = type;
        b.type = type;
        a.typeFlexibilityId = b.typeFlexibilityId = "id";
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals("KmFlexibleTypeUpperBound(type=" + type + ", typeFlexibilityId=id)", a.toString());
        b.typeFlexibilityId = null;
        assertNotEquals(a, b);

        AssetEntity entity = new AssetEntity();
        AssetDownloadResult fresh = new AssetDownloadResult(entity, true);
        assertEquals(fresh, new AssetDownloadResult(entity, true));
        assertEquals(fresh.hashCode(), new AssetDownloadResult(entity, true).hashCode());
        assertNotEquals(fresh, new AssetDownloadResult(entity, false));
        assertNotEquals(fresh.hashCode(), new AssetDownloadResult(entity, false).hashCode());
        assertEquals("AssetDownloadResult(assetEntity=" + entity + ", isNew=true)", fresh.toString());
    }

    @Test
    public void registryKeepsOrderAndCollapsesEqualKeys() {
        assertEquals(List.of(new ScopedKey("javax.crypto", "AES"), new ScopedKey("javax.crypto", "ChaCha20"),
                new ScopedKey("javax.crypto", "HmacSHA256"), new ScopedKey("java.security", "SHA256withECDSA"),
                new ScopedKey("java.security", "SHA-256")), List.copyOf(CipherSuiteRegistry.supportedAlgorithms));
        assertEquals(new ScopedKey("javax.crypto", "AES"), CipherSuiteRegistry.defaultAlgorithm);
    }
}
