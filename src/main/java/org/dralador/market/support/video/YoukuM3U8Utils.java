package org.dralador.market.support.video;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public class YoukuM3U8Utils {

    public static M3u8 parse(String content) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(content.getBytes())));
        M3u8 videoes = new M3u8();

        try {
            Video bean = null;
            String record;
            while ((record = reader.readLine()) != null) {
                if (record.startsWith("#EXTM3U")) {
                    bean = new Video();
                } else if (record.startsWith("#EXT-X-DISCONTINUITY")) {
                    videoes.add(bean);
                    bean = new Video();
                } else if (record.startsWith("#EXT-X-ENDLIST")) {
                    videoes.add(bean);
                } else if (record.startsWith("http://")) {
                    String[] paths = record.split("\\?");
                    // Keeps the URL without its query. If a segment has several URL lines, the
                    // last line's URL wins, and the times span the lowest start to the highest end.
                    bean.setUrl(paths[0]);
                    String[] times = paths.length > 1 ? paths[1].split("&") : null;
                    if (times != null) {
                        for (String s : times) {
                            if (s.startsWith("ts_start")) {
                                // Times are rounded up: ts_start=12.3&ts_end=20.1 gives 13 and 21.
                                // A malformed number ends the whole parse.
                                float start = Float.parseFloat(s.replace("ts_start=", ""));
                                bean.setStartTime((int) Math.ceil(start));
                            }
                            if (s.startsWith("ts_end")) {
                                float end = Float.parseFloat(s.replace("ts_end=", ""));
                                bean.setEndTime((int) Math.ceil(end));
                            }
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }

        return videoes;
    }

}
