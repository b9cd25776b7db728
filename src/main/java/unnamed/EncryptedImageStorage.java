/*
 * Saves, loads and deletes bitmaps as encrypted files in a subdirectory of the app's files
 * directory, each named after the given name plus ".png". A saved file holds a fresh 16-byte salt,
 * then a fresh 16-byte IV, then the PNG bytes encrypted with AES/CBC/PKCS5Padding. The key comes
 * from deriveKey, which combines the static passphrase with that salt. The passphrase must be set
 * before saving or loading, and a load succeeds only with the passphrase used for the save. The
 * mask overloads stand in for default arguments, and the short overloads pass a null directory
 * with the matching bit set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jaltezo.common.log.LogKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class EncryptedImageStorage {

    @NotNull
    public static final EncryptedImageStorage instance = new EncryptedImageStorage();

    @Nullable
    public static String passphrase;

    /**
     * When bit 8 of defaultsMask is set, the directory argument is replaced by "jaltezo_images".
     * Any exception is printed and swallowed, so the caller cannot tell whether a file was
     * written.
     */
    public static void saveBitmap(EncryptedImageStorage storage, @NotNull Context context, @NotNull String fileName, @NotNull Bitmap bitmap, String directory, int defaultsMask) {
        if ((defaultsMask & 8) != 0) {
            directory = "jaltezo_images";
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // This check runs after the default is applied, so a null directory is accepted only when
        // bit 8 is set. Otherwise it throws here, outside the try, and reaches the caller.
        Intrinsics.checkNotNullParameter(directory, "directory");
        try {
            File directoryFile = new File(context.getFilesDir(), directory);
            if (!directoryFile.exists()) {
                directoryFile.mkdir();
            }
            // Load and delete build the same name with the same suffix, so all three must get a
            // matching fileName and directory.
            File file = new File(directoryFile, fileName + ".png");

            // Generate encryption key and initialization vector
            byte[] salt = new byte[16];
            SecureRandom random = new SecureRandom();
            // A new salt for each save gives each file its own derived key. The salt is stored at
            // the head of the file so that load can derive the key again.
            random.nextBytes(salt);

            String currentPassphrase = passphrase;
            Intrinsics.checkNotNull(currentPassphrase);
            SecretKeySpec key = storage.deriveKey(currentPassphrase, salt);
            byte[] iv = new byte[16];
            random = new SecureRandom();
            random.nextBytes(iv);

            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);

            // Compress bitmap to PNG and encrypt it
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bitmapData = baos.toByteArray();
            // The whole image is encrypted in one call. Padding rounds the output up to the next
            // multiple of 16 bytes, so a 1000-byte PNG becomes 1008 bytes.
            byte[] encryptedData = cipher.doFinal(bitmapData);

            FileOutputStream fos = new FileOutputStream(file);
            try {
                // This write order is the file format that loadBitmap reads back: salt, then IV,
                // then ciphertext.
                fos.write(salt);
                fos.write(iv);
                fos.write(encryptedData);
            } catch (Throwable writeError) {
                // closeFinally closes the stream and attaches any close failure to writeError as a
                // suppressed exception; writeError is then rethrown to the outer catch.
                kotlin.io.CloseableKt.closeFinally(fos, writeError);
                throw writeError;
            }
            kotlin.io.CloseableKt.closeFinally(fos, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    public static Bitmap loadBitmap(EncryptedImageStorage storage, @NotNull Context context, @NotNull String fileName, String directory, int defaultsMask) {
        try {
            Bitmap bitmap = null;
            if ((defaultsMask & 4) != 0) {
                directory = "jaltezo_images";
            }
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            Intrinsics.checkNotNullParameter(directory, "directory");
            File directoryFile = new File(context.getFilesDir(), directory);
            if (!directoryFile.exists()) {
                directoryFile.mkdir();
            }
            File file = new File(directoryFile, fileName + ".png");
            // A missing file leaves bitmap null, so the caller gets null rather than an error.
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                try {
                    byte[] salt = new byte[16];
                    // The headers are read back in the order saveBitmap wrote them, 16 bytes each.
                    fis.read(salt);

                    byte[] iv = new byte[16];
                    fis.read(iv);

                    IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                    String currentPassphrase = passphrase;
                    Intrinsics.checkNotNull(currentPassphrase);
                    SecretKeySpec key = instance.deriveKey(currentPassphrase, salt);
                    byte[] encryptedData = kotlin.io.ByteStreamsKt.readBytes(fis);

                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);

                    // Decrypting with a different passphrase or a damaged file normally throws
                    // here. decodeByteArray returns null if the decrypted bytes are not a
                    // decodable image.
                    byte[] bitmapData = cipher.doFinal(encryptedData);
                    Intrinsics.checkNotNull(bitmapData);
                    bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
                } catch (Throwable readError) {
                    kotlin.io.CloseableKt.closeFinally(fis, readError);
                    throw readError;
                }
                kotlin.io.CloseableKt.closeFinally(fis, null);
            }
            return bitmap;
        } catch (Throwable thrown) {
            // Any failure, including a missing passphrase or a decryption error, is rethrown as is
            // by sneakyThrow, which never returns. The throw keyword is there only to satisfy the
            // compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * When bit 4 of defaultsMask is set, the directory becomes "jaltezo_images". A failure on one
     * name is logged and the loop moves on to the next. If the directory is missing, nothing is
     * deleted.
     */
    public static void deleteImages(EncryptedImageStorage storage,
                                    @NotNull Context context,
                                    @NotNull List<String> fileNames,
                                    String directory,
                                    int defaultsMask) {
        if ((defaultsMask & 4) != 0) {
            directory = "jaltezo_images";
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileNames, "fileNames");
        Intrinsics.checkNotNullParameter(directory, "directory");

        for (final String fileName: fileNames) {
            try {

                final File directoryDir = new File(context.getFilesDir(), directory);

                if (directoryDir.exists()) {
                    final File file = new File(directoryDir, fileName + ".png");
                    // The boolean result is ignored, so a name with no file passes silently.
                    file.delete();
                }
            } catch (Exception e) {
                LogKt.TraceLog("FileStorageHelper", "error in deleting image: " + e);
                e.printStackTrace();
            }
        }
    }

    /** Saves into the default directory, "jaltezo_images". */
    public static void saveBitmap(@NotNull Context context, @NotNull String fileName, @NotNull Bitmap bitmap) {
        // Mask 8 is the bit this saveBitmap tests, so the null directory is replaced before its
        // null check.
        saveBitmap(instance, context, fileName, bitmap, null, 8);
    }

    @Nullable
    public static Bitmap loadBitmap(@NotNull Context context, @NotNull String fileName) {
        // Mask 4 is the bit that loadBitmap and deleteImages test.
        return loadBitmap(instance, context, fileName, null, 4);
    }

    public static void deleteImages(@NotNull Context context, @NotNull List<String> fileNames) {
        deleteImages(instance, context, fileNames, null, 4);
    }

    /**
     * Key derivation is deterministic: the same passphrase and salt always give the same 32-byte
     * AES key. This is what lets loadBitmap decrypt using the salt it reads from the file.
     */
    public final SecretKeySpec deriveKey(String passphrase, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        char[] passwordChars = passphrase.toCharArray();
        PBEKeySpec spec = new PBEKeySpec(passwordChars, salt, 1000, 256); // 1000 iterations, 256-bit key
        byte[] keyBytes = keyFactory.generateSecret(spec).getEncoded();
        return new SecretKeySpec(keyBytes, "AES");
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
