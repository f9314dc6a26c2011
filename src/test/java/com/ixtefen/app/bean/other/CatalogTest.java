package com.ixtefen.app.bean.other;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A catalog as a Serializable, e.g. in a bundle or an intent. */
public class CatalogTest {

    @Test
    public void catalogWithASectionAndItsTagsSerializes() throws Exception {
        Catalog.Tag tag = new Catalog.Tag();
        tag.setLabel("new");
        tag.setCount(2);
        Catalog.Section section = new Catalog.Section();
        List<Catalog.Tag> tags = new ArrayList<>();
        tags.add(tag);
        section.setTags(tags);
        List<Catalog.Section> items = new ArrayList<>();
        items.add(section);
        Catalog catalog = new Catalog();
        catalog.setItems(items);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(catalog);
        }
        Catalog back = (Catalog) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("new", back.getItems().get(0).getTags().get(0).getLabel());
    }
}
