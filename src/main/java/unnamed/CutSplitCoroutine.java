/*
 * Runs as a resumable state machine. label records which suspending call is pending: 1 is the
 * MediaStore copy of the source, 2 the format probe, 3 the FFmpeg command, and 4 and 5 the two
 * MediaStore saves. L$0 and L$1 hold the locals that must survive a suspension. On resume, the
 * labelled blocks let control jump past finished steps to the code after the call that returned.
 * Everything it reads and writes lives on the SplitActivity: audioMeta, timeController, inputPath,
 * outputPath, splitSession and metaList. Both part paths are set before the command runs and are
 * then reused for scanning, saving and the result metadata.
 */
package unnamed;

import unnamed.CommandBuilder;
import unnamed.FileUtils;










import com.arthenica.ffmpegkit.FFmpegSession;

import com.arthenica.ffmpegkit.ReturnCode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.util.Objects;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.soundfile.view.SplitView;
import video.mp3.converter.ui.MultiResultActivity;
import video.mp3.converter.ui.SplitActivity;

// Coroutine: splits the loaded audio at the selection end into two files, saves both parts
// and opens MultiResultActivity with their meta list.
@DebugMetadata(c = "video.mp3.converter.ui.SplitActivity$cut$1", f = "SplitActivity.kt", l = {129, 131, 158, 162, 168}, m = "invokeSuspend")
public final class CutSplitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Local kept across suspensions: the source AudioMeta while label is 1, and the base name while
   // label is 3, 4 or 5.
   public Object L$0;
   // Second kept local: the activity that runs the command at label 3, and the first part's Uri at
   // label 5. It is cleared to null before the label 4 save.
   public Object L$1;
   // Resume point: 0 before the first run, 1 to 5 for the pending suspending call. Any other value
   // throws on resume.
   public int label;
   // Activity whose fields supply the input and receive the part paths, the session and the result
   // list.
   public final SplitActivity activity;

   public CutSplitCoroutine(SplitActivity activity, Continuation<? super CutSplitCoroutine> continuation) {
      super(2, (Continuation) continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      // Builds a fresh instance bound to the same activity. The incoming value is not used.
      return (Continuation<Unit>) (Continuation) new CutSplitCoroutine(this.activity, (Continuation) continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      Continuation completion = (Continuation) continuation;
      // Starts a new instance at label 0 with Unit as its first resume value, so each invocation
      // runs the whole sequence from the beginning.
      return new CutSplitCoroutine(this.activity, completion).invokeSuspend(Unit.INSTANCE);
   }

   // Each call either runs to the end and returns Unit, or stores label and locals and returns
   // COROUTINE_SUSPENDED. The next call, given the awaited value, continues from that label. If
   // the resume value is a failure, throwOnFailure rethrows it before any restored state is used.
   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int state = this.label;
      String baseName;
      Uri firstUri;
      Uri secondUri;
      // The nested labelled blocks mirror the steps in reverse. Breaking out of bothSaved goes to
      // building the metadata, firstSaved to saving the second part, commandDone to checking the
      // session, and probed to naming and building the command.
      bothSaved: {
         Object secondSaveResult;
         firstSaved: {
            Object firstSaveResult;
            SplitActivity commandOwner;
            Object commandResult;
            commandDone: {
               probed: {
                  AudioMeta sourceMeta;
                  Object copiedPath;
                  if (state != 0) {
                     if (state != 1) {
                        if (state != 2) {
                           if (state != 3) {
                              if (state != 4) {
                                 if (state != 5) {
                                    // Labels outside 0 to 5 are not resume points, so this throws.
                                    throw new IllegalStateException(EncodedStrings.decode(-64041183834872L));
                                 }
                                 // Label 5: the second save has finished. This restores the first
                                 // Uri and the base name, then jumps to building the metadata.
                                 firstUri = (Uri) this.L$1;
                                 baseName = (String) this.L$0;
                                 ResultKt.throwOnFailure(result);
                                 secondSaveResult = result;
                                 secondUri = (Uri) secondSaveResult;
                                 break bothSaved;
                              }
                              // Label 4: the first save returned its Uri; control goes on to the
                              // second part.
                              baseName = (String) this.L$0;
                              ResultKt.throwOnFailure(result);
                              firstSaveResult = result;
                              firstUri = (Uri) firstSaveResult;
                              break firstSaved;
                           }
                           // Label 3: the command returned. This restores the activity and the
                           // base name so the session can be recorded.
                           commandOwner = (SplitActivity) this.L$1;
                           baseName = (String) this.L$0;
                           ResultKt.throwOnFailure(result);
                           commandResult = result;
                           break commandDone;
                        }
                        // Label 2: probing has finished, and its return value is not needed.
                        ResultKt.throwOnFailure(result);
                        break probed;
                     }
                     // Label 1: the MediaStore copy returned a file path, which replaces the
                     // source meta's path before probing.
                     sourceMeta = (AudioMeta) this.L$0;
                     ResultKt.throwOnFailure(result);
                     copiedPath = result;
                     sourceMeta.setPath((String) copiedPath);
                  } else {
                     ResultKt.throwOnFailure(result);
                     // Only on API 29, and only when audioMeta is set, is the source first copied
                     // out of MediaStore to a file path. On other versions the existing path is
                     // probed directly.
                     if (Build.VERSION.SDK_INT == 29) {
                        SplitActivity copyOwner = this.activity;
                        sourceMeta = copyOwner.audioMeta;
                        if (sourceMeta != null) {
                           Uri sourceUri = Uri.parse(sourceMeta.getUri());
                           Intrinsics.checkNotNullExpressionValue(sourceUri, EncodedStrings.decode(-62507880510200L));
                           this.L$0 = sourceMeta;
                           this.label = 1;
                           // If this call suspends, label 1 and L$0 let the resume branch finish
                           // the setPath step.
                           copiedPath = copyOwner.copyMediaStoreToFile(sourceUri, this);
                           if (copiedPath == suspended) {
                              return suspended;
                           }
                           sourceMeta.setPath((String) copiedPath);
                        }
                     }
                  }
                  SplitActivity probeOwner = this.activity;
                  AudioMeta probeMeta = probeOwner.audioMeta;
                  String sourcePath = probeMeta != null ? probeMeta.getPath() : null;
                  AudioMeta currentMeta = this.activity.audioMeta;
                  // L$0 is cleared because the source meta is not needed after the probe.
                  this.L$0 = null;
                  this.label = 2;
                  // probeFormat receives the current path, which is null when audioMeta is null.
                  if (probeOwner.probeFormat(sourcePath, currentMeta, this) == suspended) {
                     return suspended;
                  }
               }
               // Copies the probed format onto the decoder as its extension. The naming and part
               // paths below read that extension.
               SplitActivity formatOwner = this.activity;
               AudioWaveformDecoder formatDecoder = formatOwner.timeController;
               if (formatDecoder != null) {
                  AudioMeta formatMeta = formatOwner.audioMeta;
                  formatDecoder.extension = formatMeta != null ? formatMeta.getFormat() : null;
               }
               AudioWaveformDecoder nameDecoder = this.activity.timeController;
               boolean hasExtension;
               // Checks whether the decoder's file name already ends with the extension. A null
               // decoder or a null file name counts as no.
               if (nameDecoder != null) {
                  String fileName = nameDecoder.fileName;
                  if (fileName != null) {
                     String extension = nameDecoder.extension;
                     // If the file name is set but the extension is null, this check throws
                     // NullPointerException.
                     Intrinsics.checkNotNull(extension);
                     hasExtension = fileName.endsWith(extension);
                  } else {
                     hasExtension = false;
                  }
               } else {
                  hasExtension = false;
               }
               // The base name is the decoder's file name without its extension.
               if (hasExtension) {
                  AudioWaveformDecoder named = this.activity.timeController;
                  if (named != null) {
                     String fullName = named.fileName;
                     if (fullName != null) {
                        int length = fullName.length();
                        AudioWaveformDecoder current = this.activity.timeController;
                        String extension;
                        if (current != null) {
                           extension = current.extension;
                        } else {
                           extension = null;
                        }
                        Intrinsics.checkNotNull(extension);
                        // Cuts extension.length() characters off the end. For example, track.mp3
                        // (9 characters) with extension .mp3 (4 characters) gives substring(0, 5),
                        // which is track.
                        baseName = fullName.substring(0, length - extension.length());
                        Intrinsics.checkNotNullExpressionValue(baseName, EncodedStrings.decode(-62606664758008L));
                     } else {
                        baseName = null;
                     }
                  } else {
                     baseName = null;
                  }
               } else {
                  // Without a matching extension, the whole file name, or null, becomes the base
                  // name.
                  AudioWaveformDecoder named = this.activity.timeController;
                  if (named != null) {
                     baseName = named.fileName;
                  } else {
                     baseName = null;
                  }
               }
               SplitActivity firstOwner = this.activity;
               String firstName = StringBuilderUtils.startBuilder(baseName).append(EncodedStrings.decode(-62825708090104L)).toString();
               String firstSegment = EncodedStrings.decode(-62855772861176L);
               AudioWaveformDecoder firstDecoder = this.activity.timeController;
               // The activity's inputPath field is overwritten with the first part's file path,
               // built from the base name, fixed suffix strings and the extension. Later steps
               // read it for the command, the scan, the save and the metadata.
               firstOwner.inputPath = FileUtils.getOutputPath(firstName, firstSegment, firstDecoder != null ? firstDecoder.extension : null);
               SplitActivity secondOwner = this.activity;
               String secondName = StringBuilderUtils.startBuilder(baseName).append(EncodedStrings.decode(-62894427566840L)).toString();
               String secondSegment = EncodedStrings.decode(-62924492337912L);
               AudioWaveformDecoder secondDecoder = this.activity.timeController;
               // outputPath likewise receives the second part's file path.
               secondOwner.outputPath = FileUtils.getOutputPath(secondName, secondSegment, secondDecoder != null ? secondDecoder.extension : null);
               EncodedStrings.decode(-62963147043576L);
               EncodedStrings.decode(-63023276585720L);
               // Adds, between fixed tokens, the source path, the selection end in seconds, the
               // first part path, the selection end again, the remaining length in seconds, and
               // the second part path.
               CommandBuilder args = new CommandBuilder();
               args.add(EncodedStrings.decode(-63066226258680L));
               args.add(EncodedStrings.decode(-63122060833528L));
               StringBuilder sourceArg = new StringBuilder().append(EncodedStrings.decode(-63134945735416L));
               AudioMeta sourceArgMeta = this.activity.audioMeta;
               args.add(sourceArg.append(sourceArgMeta != null ? sourceArgMeta.getPath() : null).append(EncodedStrings.decode(-63143535670008L)).toString());
               args.add(EncodedStrings.decode(-63152125604600L));
               args.add(EncodedStrings.decode(-63169305473784L));
               args.add(EncodedStrings.decode(-63177895408376L));
               // Divides the selection end by 1000.0F, so 90500 becomes the argument 90.5.
               args.add(String.valueOf(((SplitView) this.activity.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.waveView))
                     .getSelectionEnd() / 1000.0F));
               args.add(EncodedStrings.decode(-63190780310264L) + this.activity.inputPath + EncodedStrings.decode(-63199370244856L));
               args.add(EncodedStrings.decode(-63207960179448L));
               args.add(String.valueOf(((SplitView) this.activity.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.waveView))
                     .getSelectionEnd() / 1000.0F));
               args.add(EncodedStrings.decode(-63225140048632L));
               AudioMeta durationMeta = this.activity.audioMeta;
               Long totalDuration;
               if (durationMeta != null) {
                  totalDuration = Long.valueOf(durationMeta.getDuration());
               } else {
                  totalDuration = null;
               }
               // A null audioMeta makes this check throw before the command is run.
               Intrinsics.checkNotNull(totalDuration);
               // The remaining length is the total duration minus the selection end, scaled the
               // same way. For example, 200000 and 90500 give 109.5.
               args.add(String.valueOf((totalDuration.longValue()
                     - ((SplitView) this.activity.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.waveView))
                     .getSelectionEnd()) / 1000.0F));
               args.add(EncodedStrings.decode(-63238024950520L) + this.activity.outputPath + EncodedStrings.decode(-63246614885112L));
               Objects.requireNonNull(this.activity);
               this.activity.installLogCallback();
               commandOwner = this.activity;
               String command = args.build();
               Intrinsics.checkNotNullExpressionValue(command, EncodedStrings.decode(-63255204819704L));
               // The base name and the activity are kept so the label 3 resume can record the
               // session and name the parts.
               this.L$0 = baseName;
               this.L$1 = commandOwner;
               this.label = 3;
               commandResult = commandOwner.exec(command, this);
               if (commandResult == suspended) {
                  return suspended;
               }
            }
            // The session is stored on the activity and then read back for the success check.
            commandOwner.splitSession = (FFmpegSession) commandResult;
            FFmpegSession session = this.activity.splitSession;
            // When ReturnCode.isSuccess rejects the session's return code, the state, return code
            // and failure trace go to reportFailure. The coroutine then ends without saving
            // anything or opening the result screen.
            if (!ReturnCode.isSuccess(session != null ? session.getReturnCode() : null)) {
               EncodedStrings.decode(-63787780764408L);
               String failureFormat = EncodedStrings.decode(-63847910306552L);
               Object[] formatArgs = new Object[3];
               FFmpegSession failed = this.activity.splitSession;
               formatArgs[0] = failed != null ? failed.getState() : null;
               formatArgs[1] = failed != null ? failed.getReturnCode() : null;
               formatArgs[2] = failed != null ? failed.getFailStackTrace() : null;
               this.activity.reportFailure(this.activity.progressFragment, "CutSplitCoroutine", String.format(failureFormat, formatArgs));
               return Unit.INSTANCE;
            }
            EncodedStrings.decode(-63379758871288L);
            EncodedStrings.decode(-63439888413432L);
            // Below API 29 the first part is media-scanned in place and referenced by a file Uri.
            // From API 29 on it is copied into MediaStore, and the returned Uri is used instead.
            if (Build.VERSION.SDK_INT < 29) {
               SplitActivity scanOwner = this.activity;
               FileUtils.scanFile(scanOwner, scanOwner.inputPath);
               firstUri = Uri.fromFile(new File(this.activity.inputPath));
            } else {
               SplitActivity saveOwner = this.activity;
               String firstPath = saveOwner.inputPath;
               Intrinsics.checkNotNull(firstPath);
               String firstDestination = EncodedStrings.decode(-63521492792056L);
               AudioMeta mimeMeta = this.activity.audioMeta;
               String mimeType;
               if (mimeMeta != null) {
                  mimeType = mimeMeta.getMimeType();
               } else {
                  mimeType = null;
               }
               // audioMeta must have both a MIME type and a name, or these checks throw.
               Intrinsics.checkNotNull(mimeType);
               StringBuilder nameBuilder = new StringBuilder();
               AudioMeta nameMeta = this.activity.audioMeta;
               String name;
               if (nameMeta != null) {
                  name = nameMeta.getName();
               } else {
                  name = null;
               }
               Intrinsics.checkNotNull(name);
               String displayName = nameBuilder.append(name).append(EncodedStrings.decode(-63560147497720L)).toString();
               // L$1 is cleared here because no Uri exists yet. At label 5 it will hold the first
               // Uri.
               this.L$0 = baseName;
               this.L$1 = null;
               this.label = 4;
               firstSaveResult = saveOwner.copyFileToMediaStore(firstPath, firstDestination, mimeType, displayName, this);
               if (firstSaveResult == suspended) {
                  return suspended;
               }
               firstUri = (Uri) firstSaveResult;
            }
         }
         // The second part follows the same API 29 split as the first.
         if (Build.VERSION.SDK_INT < 29) {
            SplitActivity scanOwner = this.activity;
            FileUtils.scanFile(scanOwner, scanOwner.outputPath);
            secondUri = Uri.fromFile(new File(this.activity.outputPath));
         } else {
            SplitActivity saveOwner = this.activity;
            String secondPath = saveOwner.outputPath;
            Intrinsics.checkNotNull(secondPath);
            String secondDestination = EncodedStrings.decode(-63590212268792L);
            AudioMeta mimeMeta = this.activity.audioMeta;
            String mimeType;
            if (mimeMeta != null) {
               mimeType = mimeMeta.getMimeType();
            } else {
               mimeType = null;
            }
            Intrinsics.checkNotNull(mimeType);
            StringBuilder nameBuilder = new StringBuilder();
            AudioMeta nameMeta = this.activity.audioMeta;
            String name;
            if (nameMeta != null) {
               name = nameMeta.getName();
            } else {
               name = null;
            }
            Intrinsics.checkNotNull(name);
            String displayName = nameBuilder.append(name).append(EncodedStrings.decode(-63628866974456L)).toString();
            this.L$0 = baseName;
            // The first Uri is kept alongside the base name so it survives the second save.
            this.L$1 = firstUri;
            this.label = 5;
            secondSaveResult = saveOwner.copyFileToMediaStore(secondPath, secondDestination, mimeType, displayName, this);
            if (secondSaveResult == suspended) {
               return suspended;
            }
            secondUri = (Uri) secondSaveResult;
         }
      }

      // Builds metadata for each part. The first part's duration is the selection end, and the
      // second gets the rest of the source duration. Names combine the base name, a suffix and the
      // decoder extension. Sizes are read from the written files.
      AudioMeta firstMeta = new AudioMeta();
      StringBuilder firstNameBuilder = StringBuilderUtils.startBuilder(baseName).append(EncodedStrings.decode(-63658931745528L));
      AudioWaveformDecoder firstNameDecoder = this.activity.timeController;
      firstMeta.setName(firstNameBuilder.append(firstNameDecoder != null ? firstNameDecoder.extension : null).toString());
      firstMeta.setUri(String.valueOf(firstUri));
      firstMeta.setDuration(((SplitView) this.activity.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.waveView))
            .getSelectionEnd());
      firstMeta.setPath(this.activity.inputPath);
      firstMeta.setSize(new File(this.activity.inputPath).length());
      AudioWaveformDecoder firstFormatDecoder = this.activity.timeController;
      firstMeta.setFormat(firstFormatDecoder != null ? firstFormatDecoder.extension : null);
      AudioMeta secondMeta = new AudioMeta();
      StringBuilder secondNameBuilder = StringBuilderUtils.startBuilder(baseName).append(EncodedStrings.decode(-63693291483896L));
      AudioWaveformDecoder secondNameDecoder = this.activity.timeController;
      secondMeta.setName(secondNameBuilder.append(secondNameDecoder != null ? secondNameDecoder.extension : null).toString());
      secondMeta.setUri(String.valueOf(secondUri));
      AudioMeta sourceMeta = this.activity.audioMeta;
      Long sourceDuration;
      if (sourceMeta != null) {
         sourceDuration = Long.valueOf(sourceMeta.getDuration());
      } else {
         sourceDuration = null;
      }
      Intrinsics.checkNotNull(sourceDuration);
      // For example, a source duration of 200000 with a selection end of 90500 gives a second-part
      // duration of 109500, in the same units as the source.
      secondMeta.setDuration(sourceDuration - ((SplitView) this.activity.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.waveView))
            .getSelectionEnd());
      secondMeta.setPath(this.activity.outputPath);
      secondMeta.setSize(new File(this.activity.outputPath).length());
      AudioWaveformDecoder secondFormatDecoder = this.activity.timeController;
      secondMeta.setFormat(secondFormatDecoder != null ? secondFormatDecoder.extension : null);
      // Both entries are appended to the activity's existing metaList, and the whole list is then
      // passed to the result screen.
      this.activity.metaList.add(firstMeta);
      this.activity.metaList.add(secondMeta);
      Intent intent = new Intent(this.activity, MultiResultActivity.class);
      intent.putParcelableArrayListExtra(EncodedStrings.decode(-63727651222264L), this.activity.metaList);
      this.activity.startActivity(intent);
      // The split screen finishes once the result screen has been started.
      this.activity.finish();
      return Unit.INSTANCE;
   }
}
