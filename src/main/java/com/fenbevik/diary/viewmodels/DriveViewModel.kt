package com.fenbevik.diary.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.StatFs
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.FileContent
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.fenbevik.diary.R
import com.fenbevik.diary.common.ErrorCodeBackup
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.StateDeleteBackup
import com.fenbevik.diary.common.StateProcess
import com.fenbevik.diary.common.StateRestore
import com.fenbevik.diary.common.Utils
import com.fenbevik.diary.common.UnitSizeFile
import java.io.FileOutputStream
import java.io.FileWriter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("IMPLICIT_CAST_TO_ANY")
class DriveViewModel(val fragment: Fragment) : AndroidViewModel(fragment.requireActivity().application) {

	private var drive: Drive? = null

	internal val context = fragment.requireContext()

	private var backUpViewModel: BackUpViewModel? = BackUpViewModel(fragment.requireActivity().application)

	var isShowDiaLogSelect = MutableLiveData<Boolean>()
	var info = MutableLiveData<String>()
	// boolean true/null: latest backup is OK, false: latest backup is fail
	var isLatestBackupSuccess: Boolean? = null

	val messageSuccessBackup = MutableLiveData<String>()
	val isShowProgress = MutableLiveData<String>()

	val messageRestore = MutableLiveData<String>()
	val messageSuccessDeleteBackup = MutableLiveData<String>()

	val isShowDiaLogBackUpConfirm = MutableLiveData<Boolean>()
	val isShowDiaLogRestoreConfirm = MutableLiveData<Boolean>()
	val isShowDiaLogDeleteBackupConfirm = MutableLiveData<Boolean>()

	val isShowLogout = MutableLiveData<Boolean>()
	val isRewriteBackup = MutableLiveData<Boolean>()

	private var errorCodeBackup: String = ""

	private var nameFileBackingUp: String = ""

	private var listProcessBackup: MutableList<String> = mutableListOf()

	private val pref = PrefUtils.getInstance(context)


	companion object {
		const val ACTION_BACKUP = 111
		const val ACTION_RESTORE = 222
		const val ACTION_GET_INFO = 333
		const val ACTION_DELETE_BACKUP = 444

		const val LIMIT_RETRY_COUNT = 3
		const val LIMIT_THREAD_HANDLE_FILE = 3

		const val TYPE_ZIP = "application/zip"
		const val TYPE_CSV = "text/plain"
		const val TYPE_PNG = "image/png"
		const val FILE_BACKUP_NAME = "diary_backup.csv"
		const val ZIP_FOLDER_NAME = "backup.zip"
		const val FILE_CHECK_SUM = "checksum.txt"
		const val FILE_PROCESS_BACKUP = "process_backup.txt"
		const val FILE_STATE_PROCESS_BACKUP = "state_process_backup.txt"
	}

	init {
		val googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context)
		if(googleSignInAccount!=null){
			getDrive(googleSignInAccount)
		}
	}

	private fun getDrive(googleSignInAccount: GoogleSignInAccount?) {
		try {
			val credential = GoogleAccountCredential.usingOAuth2(
				context, listOf(Scopes.DRIVE_APPFOLDER)
			)
			// A null account leaves the credential without an account, so later Drive calls fail
			// and are caught by the callers.
			credential.selectedAccount = googleSignInAccount?.account

			drive = Drive.Builder(
				AndroidHttp.newCompatibleTransport(),
				GsonFactory(),
				setHttpTimeout(credential))
				.setApplicationName(context.getString(R.string.app_name))
				.setRootUrl(context.getString(R.string.drive_root_url))
				.build()
		} catch (e: Exception) {
		}
	}

	fun handleSignInResult(data: Intent?, action: Int) {
		try {
			val task: Task<GoogleSignInAccount> =
				GoogleSignIn.getSignedInAccountFromIntent(data)

			task.addOnSuccessListener {googleSignIn ->
				try{
					// The Task<GoogleSignInAccount> has completed successfully
					isShowLogout.postValue(true)
					getInfo(googleSignIn)
					when(action){
						ACTION_BACKUP -> {
							// Backup
							checkExistFileCSV()
						}
						ACTION_RESTORE -> {
							// Restore
							// Jump to next dialog confirm
							isShowDiaLogRestoreConfirm.postValue(true)
						}
						ACTION_DELETE_BACKUP -> {
							// Delete backup
							// Jump to next dialog confirm
							isShowDiaLogDeleteBackupConfirm.postValue(true)
						}
					}
				}catch (e:Exception){

				}
			}.addOnFailureListener { e ->
				// The Task<GoogleSignInAccount> has failed: the flow that asked for it reports it
				when (action) {
					ACTION_BACKUP -> messageSuccessBackup.postValue(ErrorCodeBackup.FAILED_TO_BACKUP.getMessageError(context))
					ACTION_RESTORE -> messageRestore.postValue(StateRestore.FAILED.getMessage(context))
					ACTION_DELETE_BACKUP -> messageSuccessDeleteBackup.postValue("Fail to delete: ${e.message}")
				}
			}
		} catch (e: ApiException) {

		}
	}


	private fun getAllFilesDrive(): Drive.Files.List? {
		// All queries are limited to the hidden app data folder, which is the only folder the
		// DRIVE_APPFOLDER scope allows.
		return drive?.files()?.list()?.setSpaces("appDataFolder")
	}

	private fun getInfo(googleSignInAccount: GoogleSignInAccount?) {
		Thread{
			try {
				getDrive(googleSignInAccount)
				val googleDriveFileList: FileList? = getAllFilesDrive()
					?.setFields("files(id, name, parents, size, createdTime)")
					?.execute()
				var timeBackup = 0L // creation time of the backup file
				var isFoundBackupFile = false
				var size = 0L

				// Reset to true before the listing, so a missing state file means the last backup
				// is treated as completed.
				isLatestBackupSuccess =  true
				googleDriveFileList?.files?.forEach { file ->
					if (file.name == FILE_STATE_PROCESS_BACKUP) {
						checkLatestBackup(file)
					} else {
						// Only the first CSV in the listing gives the backup time; later ones with
						// the same name are ignored.
						if (file.name == FILE_BACKUP_NAME && !isFoundBackupFile) {
							// Get time backup, file csv
							// (That's the time that user click backup)
							timeBackup = file.createdTime.value
							isFoundBackupFile = true
						}
					}

					// The size counts every file in the app folder, including the state and
					// checksum files.
					if (file.getSize() != null) {
						size += file.getSize()
					}
				}

				// No time is shown after logout; isShowLogout being null still counts as signed
				// in.
				if (timeBackup != 0L && isShowLogout.value != false) {
					info.postValue(backUpViewModel?.getTimeBackUp(timeBackup, context) + getSizeOfFile(size))
				} else {
					isLatestBackupSuccess = null
					info.postValue(null)
				}
			} catch (e: Exception) {
			}
		}.start()
	}

	private fun getSizeOfFile(size: Long): String {
		var sizeFormat = size.toFloat()
		var index = 0
		// Steps up one unit per 1024 while over 1000, so the number shown stays under 1000; e.g.
		// 1,500,000 bytes gives about 1.43 in the second unit above bytes.
		while (sizeFormat > 1000 && index < UnitSizeFile.lastIndex) {
			index += 1
			sizeFormat /= 1024
		}
		return " (" + "%.2f".format(sizeFormat) + " " + UnitSizeFile[index] + ")"
	}

	fun restoreData() {
		// Only an explicit false from the state file blocks restore; null is allowed.
		if (isLatestBackupSuccess == false) {
			// Prompt message "failed to restore and corrupted"
			messageRestore.postValue(
				StateRestore.FAILED_CORRUPTED.getMessage(context)
			)
			return
		}

		val restoreExceptionHandler = CoroutineExceptionHandler { _, e ->
			messageRestore.postValue("Fail to restore: ${e.message}")
		}

		val scope = CoroutineScope(Dispatchers.IO + restoreExceptionHandler)
		scope.launch{
			var isHasChecksumFile = false
			getDrive(GoogleSignIn.getLastSignedInAccount(context))

			val googleDriveFileList: FileList? = getAllFilesDrive()
				?.setFields("files(id, name, parents, size)")
				?.execute()

			val listFileDrive = googleDriveFileList?.files
			if(listFileDrive == null || listFileDrive.isEmpty()){
				messageRestore.postValue(
					StateRestore.NO_DATA.getMessage(context)
				)
				return@launch
			}

			val listZipFile = ArrayList<File>()
			// get all files archive and download them.
			var length = 0L
			// Sizes of all Drive files are summed; a file with no size in the response makes this
			// throw into the exception handler.
			listFileDrive.forEach { itFile -> length += itFile.getSize() }

			val internalStorage = context.getExternalFilesDir(null)
			val stat = StatFs(internalStorage?.path)
			val availableSizeBytes = stat.freeBytes
			// Twice the backup size must be free to hold both the downloaded zips and their
			// unpacked content; e.g. 50 MB of backup needs more than 100 MB free.
			if (availableSizeBytes <= length * 2) {
				// There is not enough free space in device
				messageRestore.postValue(
					StateRestore.FAILED_STORAGE.getMessage(context)
				)
				return@launch
			}

			listFileDrive.forEach { itFile ->
				val name =  itFile.name
				// A contains check is used because zip names only include ZIP_FOLDER_NAME as part
				// of the name.
				if (name.contains(ZIP_FOLDER_NAME)) {
					listZipFile.add(itFile)
				} else {
					if (itFile.name == FILE_CHECK_SUM) {
						isHasChecksumFile = true
					}
					// Non-zip files, including the checksum, are downloaded before the zips so
					// readFileCheckSum can find the checksum locally.
					downloadFile(itFile.id, "", name)
				}
			}

			scope.launch {
				countRetry = 0
				handleDownloadFileZip(
					listZipFile,
					isHasChecksumFile
				) { listZipName ->
					if (listZipName != null) {
						val dataRestore = backUpViewModel?.restoreAllData()

						// Unzip each downloaded archive
						listZipName.forEach { nameFile ->
							ZipManager.unZip(
								context,
								nameFile,
								dataRestore
							)
						}
					}
					// Report the restore result
					val stateRestore =
						if (listZipName != null) StateRestore.SUCCEED else StateRestore.FAILED

					messageRestore.postValue(
						stateRestore.getMessage(context)
					)
				}
			}
		}
	}

	private fun downloadFile(fileId: String?, folderName: String?, fileName: String): java.io.File? {
		// Direct to path file
		val internalStorage = context.getExternalFilesDir(null)
		var path = internalStorage?.path
		if (folderName?.isNotEmpty() == true) {
			// Don't forget / before file name
			path += "/$folderName"
		}

		val file = java.io.File(path, fileName)
		// An existing local file is deleted before the Drive id is checked, so a null id still
		// removes the old copy.
		if (file.exists()) {
			// Remove old file
			file.delete()
		}

		if (fileId == null) {
			return null
		}

		// The stream is opened with append false so the download replaces any content.
		FileOutputStream(file, false).use { outputStream ->
			drive?.files()?.get(fileId)?.executeMediaAndDownloadTo(outputStream)
		}
		return file
	}

	fun backupData() {
		// Copy the list so that if exception throws the files here will be deleted
		val internalStorage = context.getExternalFilesDir(null)
		val path: String? = internalStorage?.path

		val listBackupAll = arrayListOf<String>()

		val backUpExceptionHandler = CoroutineExceptionHandler { _, e ->
			// Failed to backup - Delete all file that is created in local
			// Delete check sum file
			var backupFile: java.io.File = java.io.File("$path/$FILE_CHECK_SUM")
			if (backupFile.exists()) {
				backupFile.deleteRecursively()
			}

			// Delete files that are backed up
			listBackupAll.forEach { itName ->
				backupFile = java.io.File("$path/$itName")
				if (backupFile.exists()) {
					backupFile.deleteRecursively()
				}
			}

			// Unsuccessfully backed up
			setMessageError(ErrorCodeBackup.FAILED_TO_BACKUP)
			e.printStackTrace()
		}

		CoroutineScope(Dispatchers.IO + backUpExceptionHandler).launch {
			errorCodeBackup = ""
			try {
				getDrive(GoogleSignIn.getLastSignedInAccount(context))

				// Backup files
				backUpViewModel?.backUpAllData()

				// Zip all image files
				try {
					listBackupAll.addAll(ZipManager.zip(context).orEmpty())
				} catch (e: Exception) {
					setMessageError(ErrorCodeBackup.UNABLE_COMPRESS_DATA_TO_UPLOAD)
					// The old backup on Drive is kept: the run stops before anything is deleted.
					throw e
				}

				// Create process file when backing up
				addListFileBackup(listBackupAll)
				createFileProcessBackup(path)

				// Create checksum file when backing up
				createFileCheckSum(listBackupAll, path)

				// Save status backing up to local
				pref.putValue("KEY_STATE_PROCESS_BACKUP", StateProcess.BACKING_UP.value)
				// Delete old backup data
				deleteOldData()
				// Create a file to check backup status
				createFileStateProcessBackup(StateProcess.BACKING_UP)
				// Backup checksum and export file
				createFile(FILE_CHECK_SUM, TYPE_CSV)
				createFile(FILE_BACKUP_NAME, TYPE_CSV)

				// countRetry is shared by upload and download retries, so it is reset before each
				// run.
				countRetry = 0
				handleUploadFileZip(listBackupAll) {
					messageSuccessBackup.postValue(errorCodeBackup)

					if (errorCodeBackup.isEmpty()) {
						// Indicating that the process backup was successfully completed
						createFileStateProcessBackup(StateProcess.NORMAL)
						pref.putValue("KEY_STATE_PROCESS_BACKUP",
							StateProcess.NORMAL.value
						)
					}
					errorCodeBackup = ""
				}
			} catch (e: Exception) {
				setMessageError(ErrorCodeBackup.FAILED_TO_BACKUP)
				messageSuccessBackup.postValue(errorCodeBackup)
			}
		}
	}

	private fun deleteOldData() {
		val fileListRequest: Drive.Files.List? = getAllFilesDrive()
		val listFile = fileListRequest?.execute()?.files
		listFile?.forEach { itFile ->
			drive?.files()?.delete(itFile.id)?.execute()
		}
	}

	private fun deleteOldData(fileName: String) {
		val fileListRequest: Drive.Files.List? = getAllFilesDrive()
		val listFile = fileListRequest?.execute()?.files
		val itFile = listFile?.find { it.name == fileName }
		// Remove only the file with this name
		if(itFile != null){
			drive?.files()?.delete(itFile.id)?.execute()
		}
	}

	fun checkExistFileCSV(){
		Thread {
			try{
				getDrive(GoogleSignIn.getLastSignedInAccount(context))

				val fileListRequest: Drive.Files.List? = getAllFilesDrive()
				val listFile = fileListRequest?.execute()?.files
				val itFile = listFile?.find { it.name == FILE_BACKUP_NAME }
				// A blank or missing id means no earlier backup CSV, so no rewrite prompt is
				// needed.
				isRewriteBackup.postValue(!itFile?.id.isNullOrEmpty())
			}catch (e:Exception){
				// Any failure while listing Drive files is handled by asking the user to sign in
				// again for a backup.
				signInAccount(ACTION_BACKUP)
			}
		}.start()
	}

	private fun createFile(nameFile: String, type: String) {
		val metadata = File()
		metadata.name = nameFile
		metadata.parents = listOf("appDataFolder")

		val internalStorage = context.getExternalFilesDir(null)
		val path = internalStorage?.path
		val filePath = java.io.File(path, nameFile)
		if (!filePath.exists()) {
			setMessageError(ErrorCodeBackup.CAN_NOT_CREATE_BACKUP_FILE)
		} else {
			try {
				val mediaContent = FileContent(type, filePath)
				// nameFileBackingUp is set before the upload starts, so it names the file in
				// progress if the call fails.
				nameFileBackingUp = nameFile
				drive?.files()?.create(metadata, mediaContent)
					?.setFields("id, parents")?.execute()
				// Removing the name and rewriting the process file after each upload lets
				// backupContinueGoogleDrive resume from the first file not yet on Drive.
				listProcessBackup.remove(nameFile)
				createFileProcessBackup(path)
				// The local copy is deleted only after a successful upload; on a JSON error it
				// stays for a later retry.
				filePath.deleteRecursively()
			} catch (e: GoogleJsonResponseException) {
				setMessageError(
					message = "Fail to backup: ${e.statusCode} - ${e.message}"
				)
			}
		}
	}

	private fun amIConnected(): Boolean {
		val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		val activeNetworkInfo = connectivityManager.activeNetworkInfo
		return activeNetworkInfo != null && activeNetworkInfo.isConnected
	}

	private fun signInAccount(action: Int) {
		if (amIConnected()) {
			val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestScopes(
					Scope("https://www.googleapis.com/auth/drive.appdata")
				)
				.requestEmail()
				.build()

			val googleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions)

			googleSignInClient?.signInIntent?.let {
				fragment.startActivityForResult(it, action)
			}
		} else {
			when (action) {
				ACTION_BACKUP -> messageSuccessBackup.postValue(ErrorCodeBackup.NO_INTERNET.getMessageError(context))
				ACTION_RESTORE -> messageRestore.postValue(StateRestore.NO_INTERNET.getMessage(context))
				ACTION_DELETE_BACKUP -> messageSuccessDeleteBackup.postValue(StateDeleteBackup.NO_INTERNET.getMessage(context))
			}
		}
	}

	// ACCOUNT FLOW
	fun backUpAndRestore(){
		// Check Signin or not?
		val googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context)
		if (googleSignInAccount != null) {
			Thread{
				// Signed in
				getInfo(googleSignInAccount)
			}.start()
		}

		isShowDiaLogSelect.postValue(true)
	}

	fun onClickBackUp(){
		isShowProgress.postValue(context.getString(R.string.Backuping_indicator))

		val acct = GoogleSignIn.getLastSignedInAccount(context)
		if (acct == null) {
			signInAccount(ACTION_BACKUP)
		}else{
			isShowDiaLogBackUpConfirm.postValue(true)
		}
	}
	fun onClickRestore(){
		isShowProgress.postValue(context.getString(R.string.Restoring_indicator))

		val acct = GoogleSignIn.getLastSignedInAccount(context)

		if (acct == null) {
			signInAccount(ACTION_RESTORE)
		}else{
			// Signed in
			if(!amIConnected()){
				messageRestore.postValue(StateRestore.NO_INTERNET.getMessage(context))
			} else {
				// Jump to next dialog confirm
				isShowDiaLogRestoreConfirm.postValue(true)
			}
		}
	}

	fun onClickDeleteBackup(){
		isShowProgress.postValue(StateDeleteBackup.DELETING.getMessage(context))
		val acct = GoogleSignIn.getLastSignedInAccount(context)
		if (acct == null) {
			signInAccount(ACTION_DELETE_BACKUP)
		}else{
			// Signed in
			if(!amIConnected()) {
				messageSuccessDeleteBackup.postValue(StateDeleteBackup.NO_INTERNET.getMessage(context))
			} else {
				// Jump to next dialog confirm
				isShowDiaLogDeleteBackupConfirm.postValue(true)
			}
		}
	}

	fun deleteBackup(){
		viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
			messageSuccessDeleteBackup.postValue("Fail to delete: ${e.message}")
		}) {
			getDrive(GoogleSignIn.getLastSignedInAccount(context))

			// Get all file in drive
			val fileListRequest: Drive.Files.List? = getAllFilesDrive()
			val listFileDrive = fileListRequest?.execute()?.files
			if(listFileDrive == null || listFileDrive.isEmpty()){
				// No data
				messageSuccessDeleteBackup.postValue(StateDeleteBackup.NO_DATA.getMessage(context))
				return@launch
			}
			try {
				// Try to delete all files
				deleteOldData()
				// After all files are deleted there is no latest backup, so the state goes back to
				// unknown.
				this@DriveViewModel.isLatestBackupSuccess = null
				messageSuccessDeleteBackup.postValue(
					StateDeleteBackup.SUCCEED.getMessage(context)
				)
			} catch (e: GoogleJsonResponseException) {
				messageSuccessDeleteBackup.postValue(
					"Fail to delete: ${e.message}"
				)
				return@launch
			}
		}
	}

	fun logoutAccount(){
		// Configure Google Sign In
		val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
			.requestEmail()
			.build()

		val googleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions)

		if(GoogleSignIn.getLastSignedInAccount(context) != null){
			// logout here
			googleSignInClient.signOut().addOnSuccessListener{
				isShowLogout.postValue(false)
				googleSignInClient.revokeAccess()
			}.addOnFailureListener{
				isShowLogout.postValue(true)
			}
		}
	}

	/**
	 * Determines if an attempt to error needs to be assigned
	 */
	private fun setMessageError(idMessage: ErrorCodeBackup? = null,
								message: String = "") {
		val messageConvert = idMessage?.getMessageError(context) ?: message
		// Only the first error of a backup run is kept, so later failures never overwrite the
		// message the user sees; callers clear errorCodeBackup to start a new run.
		if (errorCodeBackup.isEmpty()) {
			// Set first error
			this.errorCodeBackup = messageConvert
		}
	}

	/*
	** Function Handle File
	*/

	// Backup file csv, image file to Google Drive :
	// When upload image file failed => using retry pattern

	private var countRetry = 0
	/**
	 * Writes a checksum file that lists each file name with the checksum of its content.
	 *
	 * @param listFile names of the files to list.
	 * @param sourceFile folder that contains the files.
	 *
	 * @return the checksum file
	 */
	private fun createFileCheckSum(listFile: MutableList<String>, sourceFile: String?): java.io.File {
		val filePath = java.io.File(sourceFile, FILE_CHECK_SUM)
		if (!filePath.exists()) {
			// Create new file checksum
			filePath.createNewFile()
		}

		val fileWriterCheckSum = FileWriter(filePath)
		listFile.forEach { fileName ->
			val md5 = Utils.getCheckSumFromFile(java.io.File(sourceFile, fileName))
			fileWriterCheckSum.append(fileName)
			fileWriterCheckSum.append(",")
			fileWriterCheckSum.append(md5)
			fileWriterCheckSum.append("\n")
		}
		fileWriterCheckSum.flush()
		fileWriterCheckSum.close()

		return filePath
	}

	// Read file check sum compare checksum file download and table checksum
	private fun readFileCheckSum(): HashMap<String, String> {
		val hashmapChecksum = HashMap<String, String>()

		val internalStorage = context.getExternalFilesDir(null)
		val pathCheckSum = java.io.File(internalStorage, FILE_CHECK_SUM)
		// An empty checksum file is created if none was downloaded, giving an empty map and so no
		// verification.
		if (!pathCheckSum.exists()) {
			pathCheckSum.createNewFile()
		}
		// Read File
		pathCheckSum.forEachLine { line ->
			val path = line.split(',')
			// Lines without a comma are skipped; each valid line is "name,md5" as written by
			// createFileCheckSum.
			if (path.size > 1) {
				val nameFile = path[0]
				val md5 = path[1]
				hashmapChecksum[nameFile] = md5
			}
		}
		return hashmapChecksum
	}

	// Set time out when upload 30p
	private fun setHttpTimeout(requestInitializer: HttpRequestInitializer): HttpRequestInitializer {
		return HttpRequestInitializer { httpRequest ->
			requestInitializer.initialize(httpRequest)
			// 30 * 60000 ms is 30 minutes, long enough for large zip uploads on slow networks.
			httpRequest?.connectTimeout = 30 * 60000  // 30 minutes connect timeout
			httpRequest?.readTimeout = 30 * 60000  // 30 minutes read timeout
		}
	}

	/* Function Download - Working Thread */
	/**
	 * Function downloads the backup zip files and passes their names on when all of them are successfully downloaded
	 * @param listFile : list of zip files that need download
	 * @param isHasChecksumFile
	 * @param listName: names of the zips already downloaded, kept across retries
	 * @param callBack: after download the file completed
	 */
	@SuppressLint("CheckResult")
	internal fun handleDownloadFileZip(
		listFile: ArrayList<File>,
		isHasChecksumFile: Boolean,
		listName: ArrayList<String> = arrayListOf(),
		callBack: (ArrayList<String>?) -> Unit
	) {
		try {
			val hashMapCheckSum = readFileCheckSum()

			// Count file zip backup, those downloaded before a retry included
			if (isHasChecksumFile && hashMapCheckSum.size != listFile.size + listName.size) {
				// Some files are corrupted
				messageRestore.postValue(
					StateRestore.FAILED_CORRUPTED.getMessage(context)
				)
				return
			}
			// Download the zip files
			val listZipName = downloadFile(listFile, hashMapCheckSum, listName)
			if (listZipName != null) {
				callBack.invoke(listZipName)
			} else {
				// Some files are corrupted
				messageRestore.postValue(
					StateRestore.FAILED_CORRUPTED.getMessage(context)
				)
			}
		} catch (e: Exception) {
			countRetry += 1
			// After the fourth failed attempt the restore is reported as failed and the callback
			// is never called.
			if (countRetry > LIMIT_RETRY_COUNT) {
				// Change message
				messageRestore.postValue(
					StateRestore.FAILED.getMessage(context)
				)
				return
			}
			handleDownloadFileZip(listFile, isHasChecksumFile, listName, callBack)
		}
	}

	// Download file and check md5 - write to local
	private fun downloadFile(listFile: ArrayList<File>,
							 hashMapCheckSum: HashMap<String, String>,
							 listName: ArrayList<String>
	): ArrayList<String>? {
		while (listFile.isNotEmpty()) {
			listFile.first().also { file ->
				val itFile = downloadFile(file.id, "", file.name)
				// An empty checksum map skips verification, so zips are accepted unchecked when no
				// checksum file exists.
				if (hashMapCheckSum.isNotEmpty()) {
					if (itFile == null
						|| Utils.getCheckSumFromFile(itFile) != hashMapCheckSum[file.name]
					) {
						// Some files are corrupted
						return null
					}
				}
				// A file is removed from the front of listFile only after it passes the check, so
				// a retry after an exception resumes with the first file not yet handled.
				listName.add(itFile!!.name)
				listFile.removeAt(0)
			}
		}
		// No zip files at all gives null, which the caller reports as corrupted, not as success.
		return if (listName.isEmpty()) null else listName
	}

	// Action file zip to the drive
	private fun handleUploadFileZip(listFileName: ArrayList<String>,
									callBack: () -> Unit
	): Boolean {
		try {
			uploadFileZipFileByFile(listFileName)
			callBack()
		} catch (e: Exception) {
			countRetry += 1
			// With LIMIT_RETRY_COUNT = 3 there are up to four attempts; each retry continues from
			// the first name not yet removed from the list.
			if (countRetry <= LIMIT_RETRY_COUNT) {
				// Retry while the retry limit is not exceeded
				handleUploadFileZip(listFileName, callBack)
			} else {
				// Exception is throws when the call is process
				// The backup process is paused when the error occurs
				setMessageError(
					message = "Fail to backup: ${e.message}")
				// The callback runs even after the last failed retry, so the caller always posts a
				// message; the stored error keeps the state from being set to NORMAL.
				callBack()
			}
		}
		return true
	}

	private fun uploadFileZipFileByFile(listFileName: ArrayList<String>) {
		while (listFileName.isNotEmpty()) {
			listFileName[0].also { file ->
				createFile(file, TYPE_ZIP)
				listFileName.removeAt(0)
			}
		}
	}

	/**
	 * Function continue backup google drive when backed up but not completed or error
	 */
	fun backupContinueGoogleDrive() = viewModelScope.launch(Dispatchers.IO) {
		if (!amIConnected()) {
			messageSuccessBackup.postValue(ErrorCodeBackup.NO_INTERNET.getMessageError(context))
			return@launch
		}

		// The process file lists names still to upload, in upload order, as written by
		// createFileProcessBackup.
		listProcessBackup = readFileProcessBackup()
		val googleDriveFileList: FileList? = getAllFilesDrive()
			?.setFields("files(id, name, parents, size)")
			?.execute()

		// createFile removes the name from listProcessBackup after a successful upload; a failed
		// upload or a missing local file keeps it and sets errorCodeBackup, which ends the loop.
		errorCodeBackup = ""
		while (listProcessBackup.isNotEmpty() && errorCodeBackup.isEmpty()) {
			listProcessBackup[0].also { file ->
				val itFile = googleDriveFileList?.files?.find { it.name == file }
				// A copy left on Drive by the interrupted run is deleted first, so the upload
				// below does not leave two files with the same name.
				if (!itFile.isNullOrEmpty()) {
					// Need check if file list not null before delete
					drive?.files()?.delete(itFile.id)?.execute()
				}

				// The two CSV-type names are fixed; every other name in the process file is
				// treated as a zip archive.
				val type = if (file == FILE_CHECK_SUM || file == FILE_BACKUP_NAME) TYPE_CSV else TYPE_ZIP
				createFile(file, type)
			}
		}
		messageSuccessBackup.postValue(errorCodeBackup)
		if (errorCodeBackup.isEmpty()) {
			// When continue backup task is successfully completed
			// Indicating that the process backup was successfully completed
			createFileStateProcessBackup(StateProcess.NORMAL)
			pref.putValue("KEY_STATE_PROCESS_BACKUP", StateProcess.NORMAL.value)
		}

		getInfo(GoogleSignIn.getLastSignedInAccount(context))
		errorCodeBackup = ""
	}

	private fun readFileProcessBackup(): MutableList<String> {
		val list = mutableListOf<String>()
		val internalStorage = context.getExternalFilesDir(null)
		val pathProcess = java.io.File(internalStorage, FILE_PROCESS_BACKUP)
		if (!pathProcess.exists()) {
			pathProcess.createNewFile()
		}
		pathProcess.forEachLine {
			list.add(it)
		}
		return list
	}

	private fun addListFileBackup(listFileZip: List<String>) {
		listProcessBackup.clear()
		listProcessBackup.add(FILE_CHECK_SUM)
		listProcessBackup.add(FILE_BACKUP_NAME)
		listProcessBackup.addAll(listFileZip)
	}

	private fun createFileProcessBackup(sourceFile: String?) {
		val filePath = java.io.File(sourceFile, FILE_PROCESS_BACKUP)
		if (!filePath.exists()) {
			filePath.createNewFile()
		}

		val fileWriter = FileWriter(filePath)
		listProcessBackup.forEach {
			fileWriter.append(it).append('\n')
		}
		fileWriter.flush()
		fileWriter.close()
	}

	fun deleteAllFileWhenCancelBackup() {
		val internalStorage = context.getExternalFilesDir(null)
		val path: String? = internalStorage?.path
		listProcessBackup = readFileProcessBackup()
		var backupFile: java.io.File
		// Delete all file process in local
		listProcessBackup.forEach { name ->
			backupFile =  java.io.File("$path/$name")
			if (backupFile.exists()) {
				backupFile.deleteRecursively()
			}
		}

		// Delete file process in local
		val filePath = java.io.File(context.getExternalFilesDir(null), FILE_PROCESS_BACKUP)
		if (filePath.exists()) {
			filePath.deleteRecursively()
		}
		listProcessBackup.clear()
	}

	// Create file save state backup
	fun createFileStateProcessBackup(state: StateProcess) = viewModelScope.launch(Dispatchers.IO) {
		// Without an account or network the state file is neither written nor uploaded, so the
		// Drive copy can stay at BACKING_UP after a finished backup.
		if(GoogleSignIn.getLastSignedInAccount(context) == null || !amIConnected())return@launch

		val metadata = File()
		metadata.name = FILE_STATE_PROCESS_BACKUP
		metadata.parents = listOf("appDataFolder")
		val internalStorage = context.getExternalFilesDir(null)
		val pathProcess = java.io.File(internalStorage?.path, FILE_STATE_PROCESS_BACKUP)
		if (!pathProcess.exists()) {
			pathProcess.createNewFile()
		}

		val fileWriter = FileWriter(pathProcess)
		fileWriter.append(state.name)
		fileWriter.flush()
		fileWriter.close()

		try {
			val fileListRequest: Drive.Files.List? = getAllFilesDrive()
			val listFileDrive = fileListRequest?.execute()?.files
			val itFile = listFileDrive?.find { it.name == FILE_STATE_PROCESS_BACKUP }
			val mediaContent = FileContent(TYPE_CSV, pathProcess)
			// A state file is created on Drive only when none exists and the state is not NORMAL;
			// any other existing one is deleted, so an absent file on Drive means the last backup
			// finished.
			if (itFile.isNullOrEmpty() && state != StateProcess.NORMAL) {
				drive?.files()?.create(metadata, mediaContent)
					?.setFields("id, parents")?.execute()
			} else if (itFile != null) {
				drive?.files()?.delete(itFile.id)?.execute()
			}

			pathProcess.deleteRecursively()
		} catch (e: Exception) {
		}
	}

	private fun checkLatestBackup(file: File){
		// Sets isLatestBackupSuccess to true if latest backup is completed
		// in FILE_STATE_PROCESS_BACKUP write "NORMAL" when the latest backup is completed
		// in FILE_STATE_PROCESS_BACKUP write "BACKING_UP" when the latest backup is failed
		val pathProcess = downloadFile(file.id, "", file.name)
		// The state file holds one word written by createFileStateProcessBackup; any other
		// content, an empty file or a failed download leaves the result null, which restoreData
		// treats like success.
		isLatestBackupSuccess = when (pathProcess?.readLines()?.first()) {
			"NORMAL" -> true
			"BACKING_UP" -> false
			else -> null
		}
	}
}
