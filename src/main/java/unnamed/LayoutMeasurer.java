/*
 * Measures the children of a constraint-layout container and groups their per-axis runs into
 * connected sets, so the container's extent along an axis can be computed. buildRunList rebuilds
 * the run list from currentContainer's children and wires each run's dependencies. It then
 * partitions the runs reachable from rootContainer's horizontal and vertical runs into RunGroups
 * and clears dirty. resolveDimensions and applyDirectDependencies settle child sizes that can be
 * found without a full solve, and both go through applyMeasureResult and its single shared
 * MeasureResult. computeMaxOffset reads runGroups, so it only reflects the groups from the most
 * recent buildRunList.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public final class LayoutMeasurer {
    /**
     * Starts true and is cleared at the end of buildRunList; no method in this class sets it back
     * to true.
     */
    public boolean dirty;
    public boolean firstPass;

    /**
     * Container whose children buildRunList turns into runs; it starts as the same object as
     * rootContainer.
     */
    public ConstraintWidgetContainer currentContainer;
    /**
     * Its horizontal and vertical runs seed group collection and are never put into a group;
     * applyDirectDependencies walks its children.
     */
    public ConstraintWidgetContainer rootContainer;
    /**
     * Flat list of every run for the current container, emptied and refilled on each buildRunList.
     */
    public ArrayList<WidgetRun> runs;
    /**
     * Connected run sets found from the root container's runs; computeMaxOffset scans them by
     * orientation.
     */
    public ArrayList<RunGroup> runGroups;
    /**
     * Starts null and must be assigned before any applyMeasureResult call, since that method casts
     * it and calls it unconditionally.
     */
    public LayoutMeasure.Measurer measurer;
    /**
     * One scratch object reused by every measurement, so its fields only ever hold the latest
     * call's input and output.
     */
    public LayoutMeasure.MeasureResult measureResult;

    /**
     * Both container references begin as the same root widget; the run and group lists stay empty
     * until buildRunList fills them.
     */
    public LayoutMeasurer(
            ConstraintWidgetContainer rootWidget
    ) {

        firstPass = true;
        dirty = true;
        runs = new ArrayList<>();
        runGroups = new ArrayList<>();
        measurer = null;
        measureResult = new LayoutMeasure.MeasureResult();

        rootContainer = rootWidget;
        currentContainer = rootWidget;
    }

    /**
     * Finishes children of the root container where one axis is already resolved by dependency
     * solving and the other can be measured from content. An axis counts as measurable when its
     * behaviour is 2, or 3 with match-constraint default 1. For example, a width resolved to 120
     * with vertical behaviour 2 is measured with behaviour 1 and 120 horizontally and behaviour 2
     * vertically. The returned height is then resolved and the widget marked measured. With
     * vertical behaviour 3 the height is only stored in value, and measured stays false.
     */
    public final void applyDirectDependencies() {
        for (ConstraintWidget widget : rootContainer.children) {
            // Skipping widgets already flagged keeps each widget from being sent to the measurer
            // again by this method.
            if (widget.measured) {
                continue;
            }

            int horizontalDimensionBehaviour = widget.dimensionBehaviors[0];
            int verticalDimensionBehaviour = widget.dimensionBehaviors[1];
            int horizontalMatchConstraintsType = widget.matchConstraintDefaultWidth;
            int verticalMatchConstraintsType = widget.matchConstraintDefaultHeight;

            boolean canMeasureHorizontally = horizontalDimensionBehaviour == 2
                    || (horizontalDimensionBehaviour == 3
                    && horizontalMatchConstraintsType == 1);
            boolean canMeasureVertically = verticalDimensionBehaviour == 2
                    || (verticalDimensionBehaviour == 3
                    && verticalMatchConstraintsType == 1);

            DependencyAnchor horizontalDimension = widget.horizontalRun.dimension;
            boolean hasResolvedWidth = horizontalDimension.resolved;
            DependencyAnchor verticalDimension = widget.verticalRun.dimension;
            boolean hasResolvedHeight = verticalDimension.resolved;

            // With both axes resolved, the measurer is given behaviour 1 and the resolved offset
            // on each axis, and the widget is complete.
            if (hasResolvedWidth && hasResolvedHeight) {

                applyMeasureResult(widget, 1, horizontalDimension.offset, 1, verticalDimension.offset);
                widget.measured = true;

            } else if (hasResolvedWidth && canMeasureVertically) {

                applyMeasureResult(widget, 1, horizontalDimension.offset, 2, verticalDimension.offset);

                // Behaviour 3 only records the measured height as value without resolving it,
                // leaving the widget unmeasured; any other measurable behaviour resolves it.
                if (verticalDimensionBehaviour == 3) {
                    widget.verticalRun.dimension.value = widget.getHeight();
                } else {
                    widget.verticalRun.dimension.resolve(widget.getHeight());
                    widget.measured = true;
                }

            } else if (hasResolvedHeight && canMeasureHorizontally) {

                applyMeasureResult(widget, 2, horizontalDimension.offset, 1, verticalDimension.offset);

                if (horizontalDimensionBehaviour == 3) {
                    widget.horizontalRun.dimension.value = widget.getWidth();
                } else {
                    widget.horizontalRun.dimension.resolve(widget.getWidth());
                    widget.measured = true;
                }

            }

            // Earlier-measured widgets were skipped above, so only widgets finished in this
            // iteration pass barrierSize to the vertical run's listener.
            if (widget.measured) {

                LayoutMeasure.Listener listener = widget.verticalRun.listener;
                if (listener != null) {
                    listener.update(widget.barrierSize);
                }

            }
        }

    }

    /**
     * Writes the requested behaviour and size for each axis into the shared measureResult, then
     * hands the widget and that object to the measurer. It copies the measured width, height,
     * baseline flag and baseline distance back onto the widget. Because the object is overwritten
     * each time, callers read the new size through getWidth and getHeight straight after, as every
     * caller here does.
     */
    public final void applyMeasureResult(ConstraintWidget widget, int widthMeasureSpec, int parentWidth, int heightMeasureSpec, int parentHeight) {
        measureResult.horizontalBehavior = widthMeasureSpec;
        measureResult.verticalBehavior = heightMeasureSpec;
        measureResult.horizontalDimension = parentWidth;
        measureResult.verticalDimension = parentHeight;

        ((ConstraintLayout.b) measurer).b(widget, measureResult);

        // Reading back from measureResult relies on the measurer call above having filled in these
        // fields.
        widget.setMeasuredWidth(measureResult.measuredWidth);
        widget.setMeasuredHeight(measureResult.measuredHeight);
        widget.hasBaseline = measureResult.hasBaseline;
        widget.setBaselineDistance(measureResult.baselineDistance);

    }

    /**
     * Pre-measures each child of the given container whose size can be settled without the solver.
     * First it normalises the match-constraint defaults, then it writes behaviours and defaults
     * into the child's runs. Finally it either measures directly, when neither axis has behaviour
     * 3, or tries the ratio, weight and wrap cases per axis. Children not settled here keep
     * measured false.
     */
    public final void resolveDimensions(ConstraintWidgetContainer layout) {

        for (ConstraintWidget child : layout.children) {

            int horizontalSpecType = child.dimensionBehaviors[0];
            int verticalSpecType = child.dimensionBehaviors[1];

            // Visibility 8 children are flagged measured without any measurer call, so
            // applyDirectDependencies later skips them.
            if (child.visibility == 8) {
                child.measured = true;
                continue;
            }

            // A weight below 1 on a behaviour-3 axis selects default 2, the weight case below. For
            // example, weight 0.5 in a 400-wide container gives (int)(200 + 0.5) = 200.
            if (child.horizontalWeight < 1 && horizontalSpecType == 3) {
                child.matchConstraintDefaultWidth = 2;
            }

            if (child.verticalWeight < 1 && verticalSpecType == 3) {
                child.matchConstraintDefaultHeight = 2;
            }

            // A positive ratio sets default 3 on the behaviour-3 axis when the other axis is
            // behaviour 1 or 2. When both axes are 3, only defaults still at 0 change, so a weight
            // default of 2 set above is kept.
            if (child.dimensionRatio > 0) {
                if (horizontalSpecType == 3 && (verticalSpecType == 2 || verticalSpecType == 1)) {
                    child.matchConstraintDefaultWidth = 3;
                } else if (verticalSpecType == 3 && (horizontalSpecType == 2 || horizontalSpecType == 1)) {
                    child.matchConstraintDefaultHeight = 3;
                } else if (horizontalSpecType == 3 && verticalSpecType == 3) {
                    if (child.matchConstraintDefaultWidth == 0) {
                        child.matchConstraintDefaultWidth = 3;
                    }
                    if (child.matchConstraintDefaultHeight == 0) {
                        child.matchConstraintDefaultHeight = 3;
                    }
                }
            }

            // Default 1 needs both opposite anchors connected; if either is missing this pass
            // treats the axis as behaviour 2. Only the local variable changes, not
            // child.dimensionBehaviors.
            if (horizontalSpecType == 3 && child.matchConstraintDefaultWidth == 1) {
                if (child.left.target == null || child.right.target == null) {
                    horizontalSpecType = 2;
                }
            }

            if (verticalSpecType == 3 && child.matchConstraintDefaultHeight == 1) {
                if (child.top.target == null || child.bottom.target == null) {
                    verticalSpecType = 2;
                }
            }

            // The runs receive the possibly downgraded behaviour together with the normalised
            // defaults from above.
            child.horizontalRun.dimensionBehavior = horizontalSpecType;
            child.horizontalRun.matchConstraintDefault = child.matchConstraintDefaultWidth;

            child.verticalRun.dimensionBehavior = verticalSpecType;
            child.verticalRun.matchConstraintDefault = child.matchConstraintDefaultHeight;

            // Behaviours 1, 2 and 4 are the ones treated as not depending on constraints; only
            // when both axes qualify does the direct-measure branch run.
            boolean horizontalContentWidth = horizontalSpecType == 4 || horizontalSpecType == 1 || horizontalSpecType == 2;
            boolean verticalContentWidth = verticalSpecType == 4 || verticalSpecType == 1 || verticalSpecType == 2;

            if ((!horizontalContentWidth || !verticalContentWidth)) {

                // Only the width depends on constraints
                if (horizontalSpecType == 3 && (verticalSpecType == 2 ||
                        verticalSpecType == 1)) {
                    // The height is measured first when its behaviour is 2, then width = height ×
                    // ratio, rounded. For example, height 100 and ratio 1.5 give (int)(150 + 0.5)
                    // = 150, and both axes are resolved.
                    if (child.matchConstraintDefaultWidth == 3) {
                        if (verticalSpecType == 2) {
                            applyMeasureResult(child, 2, 0, 2, 0);
                        }
                        int height = child.getHeight();
                        float width = height * child.dimensionRatio;
                        applyMeasureResult(child, 1, (int) (width + 0.5f), 1, height);
                        child.horizontalRun.dimension.resolve(child.getWidth());
                        child.verticalRun.dimension.resolve(child.getHeight());
                        child.measured = true;
                    } else if (child.matchConstraintDefaultWidth == 1) {
                        applyMeasureResult(child, 2, 0, verticalSpecType, 0);
                        child.horizontalRun.dimension.value = child.getWidth();
                    } else if (child.matchConstraintDefaultWidth == 2) {
                        // Container width is used only when the container's horizontal behaviour
                        // is 1 or 4; otherwise nothing is measured and the child stays unmeasured.
                        if (layout.dimensionBehaviors[0] == 1 || layout.dimensionBehaviors[0] == 4) {
                            float width = child.horizontalWeight * layout.getWidth();
                            applyMeasureResult(child, 1, (int) (width + 0.5f), verticalSpecType, child.getHeight());
                            child.horizontalRun.dimension.resolve(child.getWidth());
                            child.verticalRun.dimension.resolve(child.getHeight());
                            child.measured = true;
                        }
                    } else if (child.listAnchors[0].target == null || child.listAnchors[1].target == null) {
                        applyMeasureResult(child, 2, 0, verticalSpecType, 0);
                        child.horizontalRun.dimension.resolve(child.getWidth());
                        child.verticalRun.dimension.resolve(child.getHeight());
                        child.measured = true;
                    }
                }

                // Only the height depends on constraints
                if (verticalSpecType == 3 && (horizontalSpecType == 2 ||
                        horizontalSpecType == 1)) {
                    // Mirrors the width ratio case, except that dimensionRatioSide -1 inverts the
                    // ratio. For example, width 200 and ratio 2 with side -1 give height 200 × 0.5
                    // = 100.
                    if (child.matchConstraintDefaultHeight == 3) {
                        if (horizontalSpecType == 2) {
                            applyMeasureResult(child, 2, 0, 2, 0);
                        }
                        int width = child.getWidth();
                        float ratio = child.dimensionRatio;
                        if (child.dimensionRatioSide == -1) {
                            ratio = 1 / ratio;
                        }
                        float height = width * ratio;
                        applyMeasureResult(child, 1, width, 1, (int) (height + 0.5f));
                        child.horizontalRun.dimension.resolve(child.getWidth());
                        child.verticalRun.dimension.resolve(child.getHeight());
                        child.measured = true;
                    } else if (child.matchConstraintDefaultHeight == 1) {
                        applyMeasureResult(child, horizontalSpecType, 0, 2, 0);
                        child.verticalRun.dimension.value = child.getHeight();
                    } else if (child.matchConstraintDefaultHeight == 2) {
                        // As with width, the container height counts only when its vertical
                        // behaviour is 1 or 4.
                        if (layout.dimensionBehaviors[1] == 1 || layout.dimensionBehaviors[1] == 4) {
                            float height = child.verticalWeight * layout.getHeight();
                            applyMeasureResult(child, horizontalSpecType, child.getWidth(), 1, (int) (height + 0.5f));
                            child.horizontalRun.dimension.resolve(child.getWidth());
                            child.verticalRun.dimension.resolve(child.getHeight());
                            child.measured = true;
                        }
                    } else if (child.listAnchors[2].target == null || child.listAnchors[3].target == null) {
                        applyMeasureResult(child, 2, 0, verticalSpecType, 0);
                        child.horizontalRun.dimension.resolve(child.getWidth());
                        child.verticalRun.dimension.resolve(child.getHeight());
                        child.measured = true;
                    }
                }

                // Both dimensions depend on constraints
                if (horizontalSpecType == 3 && verticalSpecType == 3) {
                    // If either default is 1, both axes are measured at behaviour 2 and kept only
                    // as values, without resolving.
                    if (child.matchConstraintDefaultWidth == 1 || child.matchConstraintDefaultHeight == 1) {
                        applyMeasureResult(child, 2, 0, 2, 0);
                        child.horizontalRun.dimension.value = child.getWidth();
                        child.verticalRun.dimension.value = child.getHeight();
                    } else if (child.matchConstraintDefaultHeight == 2 &&
                            child.matchConstraintDefaultWidth == 2) {
                        // This case needs container behaviour 1 on both axes, a narrower test than
                        // the single-axis weight cases, which also accept 4. For example, weights
                        // 0.5 and 0.25 in a 400 × 800 container give 200 × 200.
                        if (layout.dimensionBehaviors[0] == 1 && layout.dimensionBehaviors[1] == 1) {
                            float width = child.horizontalWeight * layout.getWidth();
                            float height = child.verticalWeight * layout.getHeight();
                            applyMeasureResult(child, 1, (int) (width + 0.5f), 1, (int) (height + 0.5f));
                            child.horizontalRun.dimension.resolve(child.getWidth());
                            child.verticalRun.dimension.resolve(child.getHeight());
                            child.measured = true;
                        }
                    }
                }
            } else {

                // No dimension depends on constraints: measure directly
                int width = child.getWidth();
                // Behaviour 4 is sent as behaviour 1 with the container size less both margins.
                // For example, a 400-wide container with margins 16 and 16 gives 368.
                if (horizontalSpecType == 4) {
                    horizontalSpecType = 1;
                    width = layout.getWidth() - child.left.margin - child.right.margin;
                }
                int height = child.getHeight();
                if (verticalSpecType == 4) {
                    verticalSpecType = 1;
                    height = layout.getHeight() - child.top.margin - child.bottom.margin;
                }
                // Every child reaching this branch ends with both axes resolved and measured set.
                applyMeasureResult(child, horizontalSpecType, width, verticalSpecType, height);
                child.horizontalRun.dimension.resolve(child.getWidth());
                child.verticalRun.dimension.resolve(child.getHeight());
                child.measured = true;
            }
        }
    }

    /**
     * Refills runs for currentContainer's children. Helpers get a HelperRun in place of their axis
     * runs, and Barriers get a BarrierRun in addition to theirs. An axis that is side-dependent
     * gets a SideRun, created once and kept on the widget; these are added after all other runs.
     * Every run is applied before any run builds dependencies, and the container's own runs are
     * only applied. The groups are then rebuilt from rootContainer and dirty is cleared.
     */
    public final void buildRunList() {
        runs.clear();
        currentContainer.horizontalRun.apply();
        currentContainer.verticalRun.apply();
        runs.add(currentContainer.horizontalRun);
        runs.add(currentContainer.verticalRun);

        // Created lazily and left null when no child is side-dependent; as a set it also keeps a
        // SideRun from being added twice.
        HashSet<WidgetRun> set = null;
        for (ConstraintWidget widget : currentContainer.children) {
            if (widget instanceof Helper) {
                runs.add(new HelperRun(widget));
            } else {

                if (widget.isHorizontalSideDependent()) {
                    if (widget.horizontalSideRun == null) {
                        widget.horizontalSideRun = new SideRun(widget, 0);
                    }
                    if (set == null) {
                        set = new HashSet<>();
                    }
                    set.add(widget.horizontalSideRun);
                } else {
                    runs.add(widget.horizontalRun);
                }

                if (widget.isVerticalSideDependent()) {
                    if (widget.verticalSideRun == null) {
                        widget.verticalSideRun = new SideRun(widget, 1);
                    }
                    if (set == null) {
                        set = new HashSet<>();
                    }
                    set.add(widget.verticalSideRun);
                } else {
                    runs.add(widget.verticalRun);
                }

                // A Barrier keeps its regular axis runs and gains a BarrierRun as well.
                if (widget instanceof Barrier) {
                    runs.add(new BarrierRun(widget));
                }
            }
        }

        // HashSet iteration order is unspecified, so the relative order of side runs in the list
        // is not fixed.
        if (set != null) {
            runs.addAll(set);
        }

        // Every run is applied before any run builds dependencies, and the container's runs are
        // applied a second time here.
        for (WidgetRun run : runs) {
            run.apply();
        }
        for (WidgetRun run : runs) {
            if (run.widget == currentContainer) {
                continue;
            }
            run.buildDependencies();
        }

        // Previous groups are discarded; run.runGroup fields are not reset here, and a run with a
        // non-null runGroup is skipped by collectDependents.
        runGroups.clear();
        collectRoots(rootContainer.horizontalRun, 0, runGroups);
        collectRoots(rootContainer.verticalRun, 1, runGroups);

        dirty = false;

    }

    /**
     * Depth-first fill that places the run owning the given anchor into runGroup, creating and
     * registering a new group when runGroup is null. It then recurses through the dependencies and
     * dependents of the run's start and end anchors. For a Guideline with location 1 it also
     * follows that run's extra anchor. Every run reachable without passing through the root
     * container's runs ends up in the same group.
     */
    public final void collectDependents(
            DependencyAnchor dependency,
            int location,
            int dependencyType,
            DependencyAnchor startDependency,
            ArrayList<RunGroup> runGroups,
            RunGroup runGroup
    ) {

        WidgetRun run = dependency.run;
        // A run already in a group ends the recursion, which stops cycles and keeps each run in at
        // most one group.
        if (run.runGroup != null) {
            return;
        }
        // Stopping at the root container's runs keeps separate groups from merging through the
        // shared parent.
        if (run == rootContainer.horizontalRun || run == rootContainer.verticalRun) {
            return;
        }

        // The first run reached becomes the new group's root, which computeMaxOffset uses for
        // margins, length and bias.
        if (runGroup == null) {
            runGroup = new RunGroup(run);
            runGroups.add(runGroup);
        }
        run.runGroup = runGroup;
        runGroup.runs.add(run);

        // Only DependencyAnchor entries are followed; other node kinds in the dependency lists are
        // skipped.
        for (ResolutionNode next : run.start.dependencies) {
            if (!(next instanceof DependencyAnchor)) {
                continue;
            }
            collectDependents((DependencyAnchor) next, location, 0, startDependency, runGroups, runGroup);
        }

        for (ResolutionNode next : run.end.dependencies) {
            if (!(next instanceof DependencyAnchor)) {
                continue;
            }
            collectDependents((DependencyAnchor) next, location, 1, startDependency, runGroups, runGroup);
        }

        if (location == 1 && run instanceof Guideline) {
            for (ResolutionNode next : ((Guideline) run).anchor.dependencies) {
                if (!(next instanceof DependencyAnchor)) {
                    continue;
                }
                collectDependents(
                        (DependencyAnchor) next, location, 2, startDependency, runGroups, runGroup);
            }
        }

        for (DependencyAnchor next : run.start.dependents) {
            collectDependents(next, location, 0, startDependency, runGroups, runGroup);
        }

        for (DependencyAnchor next : run.end.dependents) {
            collectDependents(next, location, 1, startDependency, runGroups, runGroup);
        }

        if (location == 1 && run instanceof Guideline) {
            for (DependencyAnchor next : ((Guideline) run).anchor.dependents) {
                collectDependents(next, location, 2, startDependency, runGroups, runGroup);
            }
        }

    }

    /**
     * Starts group collection from one container run. Each anchor among the start or end
     * dependencies is passed with a null group, so it opens a new group unless its run is already
     * grouped. WidgetRun entries are followed through their start or end anchor. With orientation
     * 1 the run is cast to Guideline, so it must be one, and its anchor's dependencies are
     * collected as well.
     */
    public final void collectRoots(WidgetRun run, int orientation, ArrayList<RunGroup> runGroups) {

        DependencyAnchor anchor;
        for (ResolutionNode next : run.start.dependencies) {
            if (next instanceof DependencyAnchor) {
                anchor = (DependencyAnchor) next;
                collectDependents(anchor, orientation, 0, run.end, runGroups, null);
            } else if (next instanceof WidgetRun) {
                anchor = ((WidgetRun) next).start;
                collectDependents(
                        anchor, orientation, 0, run.end, runGroups, null);
            }
        }

        for (ResolutionNode next : run.end.dependencies) {
            if (next instanceof DependencyAnchor) {
                anchor = (DependencyAnchor) next;
                collectDependents(
                        anchor, orientation, 1, run.start, runGroups, null);
            } else if (next instanceof WidgetRun) {
                anchor = ((WidgetRun) next).end;
                collectDependents(anchor, orientation, 1, run.start, runGroups, null);
            }
        }

        if (orientation == 1) {
            for (ResolutionNode next : ((Guideline) run).anchor.dependencies) {
                if (!(next instanceof DependencyAnchor)) {
                    continue;
                }
                anchor = (DependencyAnchor) next;
                collectDependents(anchor, orientation, 2, null, runGroups, null);
            }
        }

    }

    /**
     * Returns the largest extent needed by any group of the given orientation. SideRun roots are
     * matched by their orientation field; otherwise orientation 0 takes HorizontalRun roots and
     * any other value takes Guideline roots. Each group's extent depends on whether the root's
     * start and end list the container's start and end anchors among their dependents. Since max
     * starts at 0, the result is never negative.
     */
    public final int computeMaxOffset(ConstraintWidgetContainer layout, int orientation) {
        long max = 0;
        int runGroupCount = runGroups.size();
        for (int i = 0; i < runGroupCount; i++) {

            RunGroup runGroup = runGroups.get(i);
            if (runGroup.root instanceof SideRun
                    ? ((SideRun) runGroup.root).orientation == orientation
                    : orientation == 0 ? runGroup.root instanceof HorizontalRun : runGroup.root instanceof Guideline) {

                long runGroupMin = 0;
                long runGroupMax = 0;

                DependencyAnchor containerAnchor = (orientation == 0)
                        ? layout.horizontalRun.start
                        : layout.verticalRun.start;
                DependencyAnchor containerAnchorEnd = (orientation == 0)
                        ? layout.horizontalRun.end
                        : layout.verticalRun.end;

                // These tests decide the case below: constrained to both container edges, to one
                // of them, or to neither.
                boolean anchorToStart = runGroup.root.start.dependents.contains(containerAnchor);
                boolean anchorToEnd = runGroup.root.end.dependents.contains(containerAnchorEnd);

                // Root run length, used as the group's base size in every case.
                long size = runGroup.root.getLength();

                // Tied to both edges, the extent combines the start and end offsets weighted by
                // the root widget's bias, then adds the start margin and subtracts the end margin.
                if (anchorToStart && anchorToEnd) {

                    runGroupMin = runGroup.computeStartOffset(runGroup.root.start, 0);
                    runGroupMax = runGroup.computeEndOffset(runGroup.root.end, 0);


                    long actualMinDistance = (runGroupMin - size);
                    if (actualMinDistance >= (-runGroup.root.end.margin)) {
                        actualMinDistance += runGroup.root.end.margin;
                    }
                    long actualMaxDistance = (-runGroupMax - size - runGroup.root.start.margin);
                    if (actualMaxDistance >= runGroup.root.start.margin) {
                        actualMaxDistance -= runGroup.root.start.margin;
                    }

                    ConstraintWidget widget = runGroup.root.widget;
                    Objects.requireNonNull(widget);
                    float bias;
                    if (orientation == 0) {
                        bias = widget.horizontalBiasPercent;
                    } else if (orientation == 1) {
                        bias = widget.verticalBiasPercent;
                    } else {
                        // With any other orientation the bias is -1, which makes width 0 below.
                        bias = -1;
                    }
                    // A bias of 0 or below gives width 0 instead of dividing by the bias.
                    float width = bias > 0 ? (long) (actualMinDistance / (1 - bias) + actualMaxDistance / bias) : 0L;

                    float distToLeft = (bias * width);
                    long actualWidth = (long) (distToLeft + 0.5f) + (size)
                            + (long) MathUtils.computeOffset(1, bias, width, 0.5f);

                    runGroupMin = (actualWidth + runGroup.root.start.margin
                            - runGroup.root.end.margin);

                } else if (anchorToStart) {
                    // Tied only to the start, the larger of the group's start offset and size plus
                    // start margin wins. For example, size 100, margin 8 and offset 150 give 150.
                    runGroupMin = Math.max(
                            runGroup.computeStartOffset(
                                    runGroup.root.start, runGroup.root.start.margin),
                            size + runGroup.root.start.margin
                    );
                } else if (anchorToEnd) {
                    // Tied only to the end, the negated end offset is compared with size minus end
                    // margin. For example, size 100 and margin 8 give at least 92.
                    runGroupMin = Math.max(
                            -runGroup.computeEndOffset(
                                    runGroup.root.end, runGroup.root.end.margin),
                            -runGroup.root.end.margin + size);
                } else {
                    // An unanchored group needs only its size adjusted by the two margins.
                    runGroupMin = size + runGroup.root.start.margin
                            - runGroup.root.end.margin;
                }

                max = Math.max(max, runGroupMin);
            }
        }

        // The long maximum is narrowed to int on return.
        return (int) max;
    }
}
