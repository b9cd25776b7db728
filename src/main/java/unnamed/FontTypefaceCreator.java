/*
 * Builds platform Typeface objects with the Font and FontFamily builders from three sources: one
 * font resource, font-provider results opened as file descriptors, or a list of font resource
 * files. The multi-font paths gather every font that loads into one family and then set the
 * typeface style from the font that findBestFont ranks closest to the requested style. A font that
 * fails with IOException is skipped, and any other exception makes the method return null.
 * matchFontInfo throws on every call.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class FontTypefaceCreator extends TypefaceCreatorBase {
   /**
    * Bit 1 requests bold (weight 700, otherwise 400) and bit 2 requests italic. The search starts
    * from font 0 and replaces the best only on a strictly lower score, so a tie goes to the
    * earlier font.
    */
   public final Font findBestFont(FontFamily family, int style) {
      boolean isBold = (style & 1) != 0;
      boolean isItalic = (style & 2) != 0;
      int weight = isBold ? 700 : 400;
      FontStyle wantedStyle = new FontStyle(weight, isItalic ? 1 : 0);
      Font bestFont = family.getFont(0);
      int bestScore = styleDistance(wantedStyle, bestFont.getStyle());
      int i = 1;

      for(int size = family.getSize(); i < size; ++i) {
         Font font = family.getFont(i);
         int newScore = styleDistance(wantedStyle, font.getStyle());
         if (newScore < bestScore) {
            bestFont = font;
            bestScore = newScore;
         }
      }

      return bestFont;
   }

   public static int styleDistance(FontStyle first, FontStyle second) {
      // One point per 100 of weight difference, with integer division, plus 2 for a slant
      // mismatch. Wanting 700 upright scores a 400 italic font at 3 + 2 = 5, a 700 italic font at
      // 2, and a 400 upright font at 3.
      return (Math.abs(first.getWeight() - second.getWeight()) / 100) + (first.getSlant() == second.getSlant() ? 0 : 2);
   }

   @Override
   public FontProviderQuery.FontResultEntry matchFontInfo(FontProviderQuery.FontResultEntry[] fonts, int style) {
      // This path always fails, and only the other create methods build typefaces here.
      throw new RuntimeException("Do not use this function in API 29 or later.");
   }

   @Override
   public Typeface createFromResources(Context context, Resources resource, int resourceId, String path, int cookie) {
      // Wraps the single resource font in a one-font family and takes its style; any exception
      // while building returns null.
      try {
         Font font = (new Font.Builder(resource, resourceId)).build();
         FontFamily fontFamily = (new FontFamily.Builder(font)).build();
         return (new Typeface.CustomFallbackBuilder(fontFamily)).setStyle(font.getStyle()).build();
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public Typeface createFromFontInfo(Context applicationContext, CancellationSignal cancellationSignal, FontProviderQuery.FontResultEntry[] fonts, int style) {
      ContentResolver contentResolver = applicationContext.getContentResolver();

      try {
         FontFamily.Builder familyBuilder = null;

         for (FontProviderQuery.FontResultEntry font : fonts) {
            // Try-with-resources closes each descriptor at the end of its iteration, and a null
            // descriptor skips that font.
            try (ParcelFileDescriptor fd = contentResolver.openFileDescriptor(font.getUri(), "r", cancellationSignal)) {
               if (fd == null) {
                  continue;
               }

               Font userFont = (new Font.Builder(fd)).setWeight(font.getWeight()).setSlant(font.isItalic() ? 1 : 0).setTtcIndex(font.getTtcIndex()).build();
               // FontFamily.Builder needs a font at construction, so the first font that loads
               // seeds the family and later fonts are added to it.
               if (familyBuilder == null) {
                  familyBuilder = new FontFamily.Builder(userFont);
               } else {
                  familyBuilder.addFont(userFont);
               }
            } catch (IOException e) {
               // a font that cannot be read is skipped
            }
         }

         // If no font could be opened or built, the method returns null.
         if (familyBuilder != null) {
            FontFamily fontFamily = familyBuilder.build();
            return (new Typeface.CustomFallbackBuilder(fontFamily)).setStyle(this.findBestFont(fontFamily, style).getStyle()).build();
         }

         return null;
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public Typeface createFromFontFamilyFiles(Context context, FontResourceSpec.FontFamilyRequest request, Resources resources, int style) {
      Typeface typeface = null;

      try {
         FontFamily.Builder familyBuilder = null;

         for (FontResourceSpec.FontFileInfo info : request.getEntries()) {
            try {
               // Unlike the provider path, this path also applies each entry's font variation
               // settings.
               Font userFont = (new Font.Builder(resources, info.getResourceId())).setWeight(info.getWeight()).setSlant(info.isItalic() ? 1 : 0).setTtcIndex(info.getTtcIndex()).setFontVariationSettings(info.getVariationSettings()).build();
               if (familyBuilder == null) {
                  familyBuilder = new FontFamily.Builder(userFont);
               } else {
                  familyBuilder.addFont(userFont);
               }
            } catch (IOException e) {
               // a font that cannot be loaded is skipped
            }
         }

         if (familyBuilder == null) {
            return null;
         }

         FontFamily fontFamily = familyBuilder.build();
         typeface = (new Typeface.CustomFallbackBuilder(fontFamily)).setStyle(this.findBestFont(fontFamily, style).getStyle()).build();
      } catch (Exception e) {
      }

      return typeface;
   }
}
