package com.ixtefen.app.bean;

import static org.junit.Assert.assertEquals;

import com.ixtefen.app.bean.other.Label;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The app settings as a Serializable, e.g. in a bundle or an intent. */
public class ReaderSettingsTest {

    @Test
    public void settingsWithTheirGridLabelsAndScaleEntriesSerialize() throws Exception {
        ReaderSettings settings = new ReaderSettings();
        Label label = new Label();
        label.setKey("k");
        settings.getEntries().add(label);
        List<ScaleConfig.NamedValue> scale = new ArrayList<>();
        scale.add(new ScaleConfig.NamedValue());
        settings.getPadding().setEntries(scale);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(settings);
        }
        ReaderSettings back = (ReaderSettings) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(10, back.getFont().getAdConfig().getColumns());
        assertEquals("k", back.getEntries().get(0).getKey());
        assertEquals(1, back.getPadding().getEntries().size());
    }
}
