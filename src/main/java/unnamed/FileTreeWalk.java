/*
 * Lazily walks a file tree as a Sequence of File, either top-down, yielding each directory before
 * its contents, or bottom-up, yielding contents first. Each iterator() call builds a fresh
 * FileTreeIterator holding a stack of per-directory states. nextFile asks the top state for its
 * next entry, pops states that are exhausted, and pushes a new state for a subdirectory while the
 * stack is shallower than maxDepth. Optional callbacks let onEnter skip a directory, onLeave
 * observe a finished one and onFail receive an AccessDeniedException when a listing fails.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.io.AccessDeniedException;
import kotlin.io.FileWalkDirection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;

public final class FileTreeWalk implements Sequence<File> {
    @NotNull
    public final FileWalkDirection direction;
    /**
     * Compared with the stack size, and the start directory is always pushed first, so 1 yields
     * the start and its direct entries without descending into subdirectories; 0 behaves like 1.
     */
    public final int maxDepth;
    @Nullable
    public final Function1<File, Boolean> onEnter;
    @Nullable
    public final Function2<File, IOException, Unit> onFail;
    @Nullable
    public final Function1<File, Unit> onLeave;
    @NotNull
    public final File start;

    /**
     * Mask bit 2 replaces the direction with TOP_DOWN and bit 32 replaces the depth with
     * Integer.MAX_VALUE; the marker is ignored.
     */
    public FileTreeWalk(File file, FileWalkDirection fileWalkDirection, Function1 function1, Function1 function12, Function2 function2, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(file, (i2 & 2) != 0 ? FileWalkDirection.TOP_DOWN : fileWalkDirection, function1, function12, function2, (i2 & 32) != 0 ? Integer.MAX_VALUE : i);
    }

    public FileTreeWalk(File file, FileWalkDirection fileWalkDirection, Function1<? super File, Boolean> function1, Function1<? super File, Unit> function12, Function2<? super File, ? super IOException, Unit> function2, int i) {
        this.start = file;
        this.direction = fileWalkDirection;
        this.onEnter = (Function1<File, Boolean>) function1;
        this.onLeave = (Function1<File, Unit>) function12;
        this.onFail = (Function2<File, IOException, Unit>) function2;
        this.maxDepth = i;
    }

    @Override
    @NotNull
    public Iterator<File> iterator() {
        return new FileTreeIterator();
    }

    public FileTreeWalk(@NotNull File file, @NotNull FileWalkDirection fileWalkDirection) {
        // Mask 32 makes the depth unlimited while bit 2 is clear, so the given direction is kept
        // and all callbacks stay null. The null checks run after this delegation because this(...)
        // must be the first statement; a null argument still makes construction throw.
        this(file, fileWalkDirection, null, null, null, 0, 32, null);
        Intrinsics.checkNotNullParameter(file, "start");
        Intrinsics.checkNotNullParameter(fileWalkDirection, "direction");
    }

    /**
     * Each state yields entries one per step() call and returns null once exhausted, which tells
     * nextFile to pop it.
     */
    public abstract static class FileState {
        @NotNull
        public final File root;

        @Nullable
        public abstract File step();

        public FileState(@NotNull File file) {
            Intrinsics.checkNotNullParameter(file, "root");
            this.root = file;
        }

        @NotNull
        public final File getRoot() {
            return this.root;
        }
    }

    public abstract static class DirectoryState extends FileState {
        public DirectoryState(@NotNull File file) {
            super(file);
            Intrinsics.checkNotNullParameter(file, "rootDir");
        }
    }

    /**
     * Static accessors through which the iterator and state classes read this walk's configuration
     * via an explicit instance.
     */
    public static final FileWalkDirection getDirection(FileTreeWalk $this) {
        return $this.direction;
    }

    public static final File getStart(FileTreeWalk $this) {
        return $this.start;
    }

    public static final Function2 getOnFail(FileTreeWalk $this) {
        return $this.onFail;
    }

    public static final int getMaxDepth(FileTreeWalk $this) {
        return $this.maxDepth;
    }

    public static final Function1 getOnEnter(FileTreeWalk $this) {
        return $this.onEnter;
    }

    public static final Function1 getOnLeave(FileTreeWalk $this) {
        return $this.onLeave;
    }

    public final class FileTreeIterator extends ComputingIterator<File> {
        @NotNull
        public final ArrayDeque<FileState> stack = new ArrayDeque<>();

        public FileTreeIterator() {
            // A directory starts a directory state, a regular file is yielded alone, and a path
            // that is neither, such as one that does not exist, gives an empty sequence at once.
            if (FileTreeWalk.getStart(FileTreeWalk.this).isDirectory()) {
                this.stack.push(createState(FileTreeWalk.getStart(FileTreeWalk.this)));
            } else if (FileTreeWalk.getStart(FileTreeWalk.this).isFile()) {
                this.stack.push(new SingleFileState(FileTreeWalk.getStart(FileTreeWalk.this)));
            } else {
                done();
            }
        }

        @Override
        public void computeNext() {
            // nextFile returns null only when the stack is empty, so iteration ends exactly when
            // every state has been popped.
            File nextFile = nextFile();
            if (nextFile != null) {
                setNext(nextFile);
            } else {
                done();
            }
        }

        public final File nextFile() {
            while (true) {
                FileState state = this.stack.peek();
                if (state == null) {
                    return null;
                }
                File step = state.step();
                if (step == null) {
                    // An exhausted state is removed and the loop continues with its parent, which
                    // resumes where it left off.
                    this.stack.pop();
                } else {
                    FileState fileState = state;
                    // Directories below the depth limit are descended into; everything else is returned
                    if (Intrinsics.areEqual(step, fileState.getRoot()) || !step.isDirectory() || this.stack.size() >= FileTreeWalk.getMaxDepth(FileTreeWalk.this)) {
                        return step;
                    }
                    // The new state is stepped on the next loop turn, so descent continues until
                    // some entry can be returned.
                    this.stack.push(createState(step));
                }
            }
        }

        public final DirectoryState createState(File root) {
            DirectoryState bottomUpState;
            // Any direction other than these two reaches the default and throws
            // NoWhenBranchMatchedException.
            switch (FileTreeWalk.getDirection(FileTreeWalk.this)) {
                case TOP_DOWN:
                    bottomUpState = new TopDownState(root);
                    break;
                case BOTTOM_UP:
                    bottomUpState = new BottomUpState(root);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return bottomUpState;
        }

        /**
         * Yields the directory itself, lists it on the next call and yields its entries in
         * listFiles order, then calls onLeave and returns null. A directory holding a and b yields
         * dir, a, b, then null.
         */
        public final class TopDownState extends DirectoryState {
            public boolean rootVisited;
            @Nullable
            public File[] files;
            public int index;

            public TopDownState(@NotNull File rootDir) {
                super(rootDir);
                Intrinsics.checkNotNullParameter(rootDir, "rootDir");
            }

            @Override
            @Nullable
            public File step() {
                if (!this.rootVisited) {
                    Function1 function1 = FileTreeWalk.getOnEnter(FileTreeWalk.this);
                    // If onEnter rejects the directory, null is returned before anything is
                    // listed, so the directory is neither yielded nor passed to onLeave.
                    if (function1 == null || ((Boolean) function1.invoke(getRoot())).booleanValue()) {
                        this.rootVisited = true;
                        return getRoot();
                    }
                    return null;
                } else if (this.files != null) {
                    File[] fileArr = this.files;
                    Intrinsics.checkNotNull(fileArr);
                    if (this.index >= fileArr.length) {
                        Function1 function12 = FileTreeWalk.getOnLeave(FileTreeWalk.this);
                        if (function12 == null) {
                            return null;
                        }
                        function12.invoke(getRoot());
                        return null;
                    }
                }
                if (this.files == null) {
                    // Listing happens only after the root has been yielded, so a caller sees the
                    // directory before its contents are read.
                    File[] listFiles = getRoot().listFiles();
                    this.files = listFiles;
                    // listFiles returns null on an I/O error or when the path is no longer a
                    // directory. That is reported through onFail, and the walk then goes on as if
                    // the directory were empty.
                    if (listFiles == null) {
                        Function2 onFail = FileTreeWalk.getOnFail(FileTreeWalk.this);
                        if (onFail != null) {
                            onFail.invoke(getRoot(), new AccessDeniedException(getRoot(), null, "Cannot list files in a directory"));
                        }
                    }
                    File[] fileArr2 = this.files;
                    // An empty or failed listing ends the state at once with onLeave, so no
                    // out-of-range index is read.
                    if (fileArr2 == null || fileArr2.length == 0) {
                        Function1 function13 = FileTreeWalk.getOnLeave(FileTreeWalk.this);
                        if (function13 == null) {
                            return null;
                        }
                        function13.invoke(getRoot());
                        return null;
                    }
                }
                File[] fileArr3 = this.files;
                Intrinsics.checkNotNull(fileArr3);
                // Post-increment returns the current entry and moves the cursor for the next call.
                return fileArr3[this.index++];
            }
        }

        /**
         * Lists the directory on the first call, yields its entries, then the directory itself,
         * then calls onLeave and returns null. With entries a and b it yields a, b, dir, then
         * null; a subdirectory entry is pushed by nextFile, so its contents come before it.
         */
        public final class BottomUpState extends DirectoryState {
            @Nullable
            public File[] files;
            public int index;
            public boolean rootVisited;
            /**
             * Set after a failed listing so later steps neither call onEnter again nor retry
             * listFiles while files stays null.
             */
            public boolean failed;

            public BottomUpState(@NotNull File rootDir) {
                super(rootDir);
                Intrinsics.checkNotNullParameter(rootDir, "rootDir");
            }

            @Override
            @Nullable
            public File step() {
                if (!this.failed && this.files == null) {
                    Function1 function1 = FileTreeWalk.getOnEnter(FileTreeWalk.this);
                    // A rejecting onEnter returns null before listing, so the directory and
                    // everything under it are skipped and onLeave is not called.
                    if (function1 == null || ((Boolean) function1.invoke(getRoot())).booleanValue()) {
                        this.files = getRoot().listFiles();
                        File[] fileArr = this.files;
                        if (fileArr == null) {
                            Function2 onFail = FileTreeWalk.getOnFail(FileTreeWalk.this);
                            if (onFail != null) {
                                onFail.invoke(getRoot(), new AccessDeniedException(getRoot(), null, "Cannot list files in a directory"));
                            }
                            // A failed directory still yields itself and calls onLeave afterwards,
                            // since files stays null and the entry branch is skipped.
                            this.failed = true;
                        }
                    } else {
                        return null;
                    }
                }
                if (this.files != null) {
                    File[] fileArr2 = this.files;
                    Intrinsics.checkNotNull(fileArr2);
                    if (this.index < fileArr2.length) {
                        File[] fileArr3 = this.files;
                        Intrinsics.checkNotNull(fileArr3);
                        return fileArr3[this.index++];
                    }
                }
                // Children first, then the directory itself
                if (!this.rootVisited) {
                    this.rootVisited = true;
                    return getRoot();
                }
                Function1 function12 = FileTreeWalk.getOnLeave(FileTreeWalk.this);
                if (function12 == null) {
                    return null;
                }
                // onLeave runs only on the call after the root was yielded, once per state.
                function12.invoke(getRoot());
                return null;
            }
        }

        /**
         * Yields the start file once when the walk begins at a regular file, then null.
         */
        public final class SingleFileState extends FileState {
            public boolean visited;

            public SingleFileState(@NotNull File rootFile) {
                super(rootFile);
                Intrinsics.checkNotNullParameter(rootFile, "rootFile");
            }

            @Override
            @Nullable
            public File step() {
                if (this.visited) {
                    return null;
                }
                this.visited = true;
                return getRoot();
            }
        }
    }
}
