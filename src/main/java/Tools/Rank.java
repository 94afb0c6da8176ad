/*
 * Static integer sorts that rearrange the given array in place and return the same array.
 * bubbleSort orders it largest first; the others order it smallest first. quickSort and
 * improvedMergeSort split ranges only down to THRESHOLD and leave small ranges to insertion sort.
 * The whole-array sorts throw NullPointerException on null, and all but improvedMergeSort also
 * throw it on an empty array.
 */
package Tools;

public class Rank {

	/**
	 * quickSort's stack holds a start index and an end index for each pending range.
	 */
	private static int MAX_STACK_SIZE = 4096; // 快速排序
	private static int THRESHOLD = 10;

	public final static int[] bubbleSort(int[] numbers)
			throws NullPointerException {
		if (numbers == null || numbers.length == 0)
			throw new NullPointerException();
		// Each pass moves the largest remaining value down to index i, which gives descending
		// order.
		for (int i = 0; i < numbers.length; i++)
			for (int j = numbers.length - 1; j > i; j--)
				if (numbers[j] > numbers[j - 1])
					swap(numbers, j, j - 1);

		return numbers;
	}

	public final static int[] chooseSort(int[] numbers)
			throws NullPointerException {
		if (numbers == null || numbers.length == 0)
			throw new NullPointerException();
		for (int i = 0; i < numbers.length; i++) {
			int lowest = i;
			for (int j = numbers.length - 1; j > i; j--) {
				if (numbers[j] < numbers[lowest]) {
					lowest = j;
				}
			}
			swap(numbers, i, lowest);
		}
		return numbers;
	}

	public final static int[] improvedMergeSort(int[] numbers)
			throws NullPointerException {
		if (numbers == null)
			throw new NullPointerException();

		int[] tmpArray = new int[numbers.length];
		mergeSort(numbers, tmpArray, 0, numbers.length - 1);
		return numbers;
	}

	private final static void insertSort(int[] numbers, int start, int len) {
		for (int i = start + 1; i < start + len; i++)
			for (int j = i; j > start && (numbers[j] < numbers[j - 1]); j--)
				swap(numbers, j, j - 1);
	}

	public final static int[] insertSort(int[] numbers)
			throws NullPointerException {
		if (numbers == null || numbers.length == 0)
			throw new NullPointerException();
		for (int i = 1; i < numbers.length; i++)
			for (int j = i; (j > 0) && (numbers[j] < numbers[j - 1]); j--)
				swap(numbers, j, j - 1);

		return numbers;
	}

	private final static void mergeSort(int[] a, int[] b, int minIndex,
			int maxIndex) {
		if (minIndex >= maxIndex)
			return;

		// Each half is recursed into only while it is longer than THRESHOLD.
		int midIndex = (minIndex + maxIndex) / 2;
		int currentLength = midIndex - minIndex + 1;
		if (currentLength <= THRESHOLD)
		{
			insertSort(a, minIndex, currentLength);
		} else {
			mergeSort(a, b, minIndex, midIndex);
		}

		currentLength = maxIndex - midIndex;
		if (currentLength <= THRESHOLD) {
			insertSort(a, midIndex + 1, currentLength);
		} else {
			mergeSort(a, b, midIndex + 1, maxIndex);
		}
		// The left half is copied into b in order and the right half reversed. For minIndex 0,
		// midIndex 1 and maxIndex 3, b holds a[0], a[1], a[3], a[2]. The merge then repeatedly
		// takes the smaller of b's two current ends, walking inward from both sides.
		for (int index = minIndex; index <= midIndex; index++) {
			b[index] = a[index];
		}
		for (int i = 1; i <= maxIndex - midIndex; i++) {
			b[maxIndex - i + 1] = a[i + midIndex];
		}
		int leftCursor = minIndex, rightCursor = maxIndex, cursor = leftCursor;
		int leftElement = b[leftCursor], rightElement = b[rightCursor];
		while (cursor <= maxIndex) {
			if (leftElement < rightElement) {
				a[cursor++] = b[leftCursor++];
				leftElement = b[Math.min(leftCursor, maxIndex)];
			} else {
				a[cursor++] = b[rightCursor--];
				rightElement = b[Math.max(rightCursor, minIndex)];
			}
		}
	}

	public final static int[] quickSort(int[] numbers)
			throws NullPointerException {
		if (numbers == null || numbers.length == 0)
			throw new NullPointerException();
		int[] pivotStack = new int[MAX_STACK_SIZE];
		pivotStack[0] = 0;
		pivotStack[1] = numbers.length - 1;
		int stackTop = 1;

		while (stackTop > 0) {
			int pathEnd = pivotStack[stackTop--];
			int pathStart = pivotStack[stackTop--];

			// The middle element is the pivot; parking it at pathEnd keeps it out of the scan
			// until the swap after the loop moves it to pathLow.
			int pivot = numbers[(pathStart + pathEnd) / 2];
			swap(numbers, (pathStart + pathEnd) / 2, pathEnd);
			int pathHigh = pathEnd;
			int pathLow = pathStart - 1;
			do {
				while (numbers[++pathLow] < pivot)
					;
				while ((pathHigh != 0) && (numbers[--pathHigh] > pivot))
					;

				swap(numbers, pathLow, pathHigh);
			} while (pathLow < pathHigh);
			swap(numbers, pathLow, pathHigh);
			swap(numbers, pathLow, pathEnd);

			// Only ranges longer than THRESHOLD are pushed; shorter ones wait for the insertSort
			// pass after the loop.
			if (pathLow - pathStart > THRESHOLD) {
				pivotStack[++stackTop] = pathStart;
				pivotStack[++stackTop] = pathLow - 1;
			}
			if (pathEnd - pathLow > THRESHOLD) {
				pivotStack[++stackTop] = pathLow + 1;
				pivotStack[++stackTop] = pathEnd;
			}
		}
		insertSort(numbers);
		return numbers;
	}

	public final static void shellInsertSort(int numbers[], int start,
			int increment) throws IllegalArgumentException {
		if (numbers == null || start < 0 || numbers.length == 0)
			throw new IllegalArgumentException();
		// Runs insertion sort over the indices start, start+increment, start+2*increment and so
		// on.
		for (int i = start + increment; i < numbers.length; i += increment)
			for (int j = i; (j >= increment)
					&& (numbers[j] < numbers[j - increment]); j -= increment)
				swap(numbers, j, j - increment);
	}

	public final static int[] shellSort(int[] numbers)
			throws NullPointerException {
		if (numbers == null || numbers.length == 0)
			throw new NullPointerException();

		// Gaps halve from length/2 while they are above 2, then a gap-1 pass finishes; for length
		// 20 the gaps are 10, 5, then 1.
		for (int increment = numbers.length / 2; increment > 2; increment /= 2)
			for (int i = 0; i < increment; i++)
				shellInsertSort(numbers, i, increment);
		shellInsertSort(numbers, 0, 1);
		return numbers;
	}

	private final static void swap(int[] a, int i, int j) {
		int t = a[i];
		a[i] = a[j];
		a[j] = t;
	}
}
