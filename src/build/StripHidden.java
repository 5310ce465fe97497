/*
 * Copies two class files out of the jar named by the first argument and writes them under the
 * directory named by the second. Each class passes through an ASM ClassReader into a ClassWriter,
 * with a ClassVisitor between them that forwards everything except one method. All other members
 * of each class are copied exactly as they were read.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipFile;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Build helper, run by src/build/android.sh before javac: android-all holds the platform's hidden
 * Context.getUser(), which the public SDK leaves out and which MallAppliaction.getUser() may not
 * override. It writes Context and ContextWrapper without it into the compile output, ahead of
 * android-all on the class path; Robolectric loads the real classes from android-all.
 */
public class StripHidden {

    public static void main(String[] args) throws Exception {
        // The try-with-resources closes the jar after both classes are written. An entry missing
        // from the jar ends the run with an exception.
        try (ZipFile jar = new ZipFile(args[0])) {
            for (String name : new String[]{"android/content/Context.class", "android/content/ContextWrapper.class"}) {
                ClassReader reader = new ClassReader(jar.getInputStream(jar.getEntry(name)));
                // Flag 0 computes no frames or stack sizes. Only whole methods are left out, so
                // the kept methods' bytecode, with its recorded frames and maxima, stays valid.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
                    @Override
                    public MethodVisitor visitMethod(int access, String method, String desc, String signature, String[] exceptions) {
                        // Both the name and the descriptor must match, so a getUser overload with
                        // another descriptor is kept.
                        if (method.equals("getUser") && desc.equals("()Landroid/os/UserHandle;")) {
                            // Returning null instead of a MethodVisitor makes ASM skip the method,
                            // so it never reaches the writer.
                            return null;
                        }
                        return super.visitMethod(access, method, desc, signature, exceptions);
                    }
                }, 0);
                // The entry name is reused as a relative path. For example, an output directory
                // "out" gives out/android/content/Context.class, which is the package layout a
                // class path expects.
                Path out = Paths.get(args[1], name);
                Files.createDirectories(out.getParent());
                Files.write(out, writer.toByteArray());
            }
        }
    }
}
