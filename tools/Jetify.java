/*
 * Rewrites compiled classes in place so that their references to Android support library names
 * point at AndroidX ones. main walks the given directory and sends each .class file whose bytes
 * mention "android/support/" to rewrite. rewrite copies the class file entry by entry but passes
 * every constant-pool UTF-8 entry through rename. The pool keeps its size and order, so every
 * index into it stays valid.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Points the classes of a library built against the old Android support library at AndroidX, as
 * an Android build's Jetifier does: every name in their constant pools that starts with a support
 * class or package is renamed to its AndroidX one. Usage: java tools/Jetify.java <classes dir>
 */
public class Jetify {
    /**
     * Insertion order matters because rename applies the entries one after another: the ViewPager
     * entry must run before the android/support/v4/view/ prefix, or ViewPager would end up as
     * androidx/core/view/ViewPager.
     */
    private static final Map<String, String> NAMES = new LinkedHashMap<>();

    static {
        NAMES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        NAMES.put("android/support/v4/view/", "androidx/core/view/");
        NAMES.put("android/support/v4/content/", "androidx/core/content/");
        NAMES.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        NAMES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        NAMES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        NAMES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        NAMES.put("android/support/annotation/", "androidx/annotation/");
    }

    public static void main(String[] args) throws IOException {
        List<Path> classes;
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            byte[] bytes = Files.readAllBytes(file);
            // ISO-8859-1 maps each byte to one char, so this is a byte-level substring test, and
            // files without a match are never rewritten.
            if (new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) {
                Files.write(file, rewrite(bytes));
            }
        }
    }

    /** The class with its constant pool's names renamed; the rest of the file stays as it is. */
    private static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool entries are numbered 1 to count - 1, and each is copied by its tag's layout so the
        // reader stays aligned on the next tag.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // readUTF and writeUTF use the class file's length-prefixed modified UTF-8, so
                    // a renamed entry may change length without shifting anything that matters.
                    out.writeUTF(rename(in.readUTF()));
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    // Long and double entries take two pool slots, so the index skips one.
                    i++;
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:
                    // Class, String, MethodType, Module and Package entries each hold one two-byte
                    // index.
                    out.writeShort(in.readUnsignedShort());
            }
        }
        // Access flags, fields, methods and attributes refer to the pool only by index, so they
        // are copied unchanged.
        in.transferTo(out);
        return buffer.toByteArray();
    }

    /**
     * Matches anywhere in the string, in slash and dot form, so for example
     * "Landroid/support/v7/widget/RecyclerView$Adapter;" becomes
     * "Landroidx/recyclerview/widget/RecyclerView$Adapter;".
     */
    private static String rename(String name) {
        for (Map.Entry<String, String> entry : NAMES.entrySet()) {
            name = name.replace(entry.getKey(), entry.getValue())
                    .replace(entry.getKey().replace('/', '.'), entry.getValue().replace('/', '.'));
        }
        return name;
    }
}
