package com.quarilin.ads.embedded.guava.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yandex.mobile.ads.impl.ec0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;

public class ListMultimapBuilderTest {

    @Test
    public void builtMultimapKeepsEachKeysValuesInOrderAndIteratesThemAll() {
        ec0<Object, Object> multimap = new ListMultimapBuilder(LinkedHashMap::new).build();

        assertTrue(multimap.put("a", 1));
        assertTrue(multimap.put("a", 1));
        assertTrue(multimap.put("b", 2));

        assertEquals(Arrays.asList(1, 1), multimap.a().get("a"));
        assertEquals(Arrays.asList(2), multimap.a().get("b"));

        List<Object> values = new ArrayList<>();
        ValueIterator iterator = new ValueIterator((AbstractMapBasedMultimap<Object, Object>) multimap);
        while (iterator.hasNext()) {
            values.add(iterator.next());
        }
        assertEquals(Arrays.asList(1, 1, 2), values);
    }
}
