/*
 * Holds a metro network as lists of stops, lines and annotations, and adds lookup by id for stops
 * and annotations. The constructor indexes both lists into hash maps once. The getters return the
 * very lists that were passed in.
 */
package com.prironor.models;

import java.util.HashMap;
import java.util.List;

public class Metro {

    private final List<MetroStop> stops;
    private final List<MetroLine> lines;
    private final List<MetroAnnotation> annotations;

    /**
     * Keyed by getId. If two stops share an id, the later one in the list wins in the map, while
     * the stops list still holds both.
     */
    private final HashMap<String, MetroStop> stopsMap = new HashMap<>();
    private final HashMap<String, MetroAnnotation> annotationsMap = new HashMap<>();

    public Metro(List<MetroStop> stops, List<MetroLine> lines, List<MetroAnnotation> annotations) {
        this.stops = stops;
        this.lines = lines;
        this.annotations = annotations;
        for (MetroStop stop: stops) {
            stopsMap.put(stop.getId(), stop);
        }
        for (MetroAnnotation annotation: annotations) {
            annotationsMap.put(annotation.getId(), annotation);
        }
    }

    public List<MetroStop> getStops() {
        return stops;
    }

    public List<MetroLine> getLines() {
        return lines;
    }

    public List<MetroAnnotation> getAnnotations() {
        return annotations;
    }

    /**
     * Returns null for an id that is not present. Lines have no map, so they are reachable only
     * through getLines.
     */
    public MetroStop getStop(String id) {
        return stopsMap.get(id);
    }

    public MetroAnnotation getAnnotation(String id) {
        return annotationsMap.get(id);
    }
}
