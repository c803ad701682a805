/*
 * Checks LanguageCatalog lookups: regional codes mapping to primary languages, dialect lists, code
 * normalising, and what unknown codes return.
 */
package com.cynoro.pilot.speech.translator.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynoro.pilot.speech.translator.dto.Language;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageCatalogTest {

    private final LanguageCatalog catalog = LanguageCatalog.getInstance();

    @Test
    public void regionalCodesResolveToTheirPrimaryLanguage() {
        assertTrue(catalog.isRegionalLanguage("en-GB"));
        // en-GB is regional and resolves to en-US, while es-ES resolves to itself.
        assertEquals("en-US", catalog.findLanguage("en-GB").getLanguageGlobalCode());
        assertEquals("es-ES", catalog.findLanguage("es-ES").getLanguageGlobalCode());
        // Normalising lowercases the code and drops the region, so "EN-us" becomes "en".
        assertEquals("en", catalog.normalizeLanguageCode("EN-us"));
    }

    @Test
    public void dialectListHoldsTheVariantsOfALanguage() {
        List<Language> english = catalog.findRegionalLanguages("en");
        assertTrue(english.size() > 1);
        for (Language language : english) {
            assertTrue(language.getLanguageGlobalCode().startsWith("en"));
        }
        // An unknown base code gives an empty list, not null.
        assertTrue(catalog.findRegionalLanguages("xx").isEmpty());
    }

    @Test
    public void unknownCodesGiveTheEmptyLanguage() {
        // An unknown code gives a Language object whose global code is null, not a null result.
        assertNull(catalog.findLanguage("xx-XX").getLanguageGlobalCode());
        assertFalse(catalog.isPrimaryLanguage("xx"));
        // An unknown code gives index 0.
        assertEquals(0, catalog.indexOfGlobalLanguage("xx"));
        assertEquals("English", catalog.findPrimaryLanguage("en-US").getName());
    }
}
